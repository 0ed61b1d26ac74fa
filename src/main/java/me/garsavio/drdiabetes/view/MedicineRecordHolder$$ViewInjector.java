package me.garsavio.drdiabetes.view;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import me.garsavio.drdiabetes.R;

/**
 * ButterKnife binder for MedicineRecordHolder. inject fills the four view fields by resource id,
 * and reset sets them back to null.
 */
public class MedicineRecordHolder$$ViewInjector implements ButterKnife.Injector
{
    @Override
    public void inject(final Finder finder, final Object o, final Object o2) {
        // The target must be a MedicineRecordHolder or the cast throws. The third argument is
        // passed on unchanged.
        this.inject(finder, (MedicineRecordHolder)o, o2);
    }
    
    public void inject(final Finder finder, final MedicineRecordHolder medicineRecordHolder, final Object o) {
        medicineRecordHolder.switcherText = finder.castView(finder.findRequiredView(o, R.id.medicine_record_switcher, "field 'mIvSwitcher'"), R.id.medicine_record_switcher, "field 'mIvSwitcher'");
        medicineRecordHolder.timeIcon = finder.castView(finder.findRequiredView(o, R.id.medicine_record_time_icon, "field 'mIvTime'"), R.id.medicine_record_time_icon, "field 'mIvTime'");
        medicineRecordHolder.timeText = finder.castView(finder.findRequiredView(o, R.id.medicine_record_time, "field 'mTvTime'"), R.id.medicine_record_time, "field 'mTvTime'");
        medicineRecordHolder.contentText = finder.castView(finder.findRequiredView(o, R.id.medicine_record_content, "field 'mTvContent'"), R.id.medicine_record_content, "field 'mTvContent'");
    }
    
    public void reset(final Object o) {
        this.reset((MedicineRecordHolder)o);
    }
    
    public void reset(final MedicineRecordHolder medicineRecordHolder) {
        medicineRecordHolder.switcherText = null;
        medicineRecordHolder.timeIcon = null;
        medicineRecordHolder.timeText = null;
        medicineRecordHolder.contentText = null;
    }
}
