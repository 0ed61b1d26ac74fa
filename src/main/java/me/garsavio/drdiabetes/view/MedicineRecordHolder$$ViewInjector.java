/*
 * Binds the views of a MedicineRecordHolder for ButterKnife: inject looks up each view by id in
 * source, casts it and stores it in the holder's field, and reset sets those fields back to null.
 * The untyped overloads cast their target and delegate to the typed ones, so the target must be a
 * MedicineRecordHolder.
 */
package me.garsavio.drdiabetes.view;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import me.garsavio.drdiabetes.R;

public class MedicineRecordHolder$$ViewInjector implements ButterKnife.Injector
{
    @Override
    public void inject(final Finder finder, final Object target, final Object source) {
        this.inject(finder, (MedicineRecordHolder)target, source);
    }
    
    public void inject(final Finder finder, final MedicineRecordHolder medicineRecordHolder, final Object source) {
        // findRequiredView fails with the quoted field description when the id is not in the
        // layout.
        medicineRecordHolder.switcherText = finder.castView(finder.findRequiredView(source, R.id.medicine_record_switcher, "field 'mIvSwitcher'"), R.id.medicine_record_switcher, "field 'mIvSwitcher'");
        medicineRecordHolder.timeIcon = finder.castView(finder.findRequiredView(source, R.id.medicine_record_time_icon, "field 'mIvTime'"), R.id.medicine_record_time_icon, "field 'mIvTime'");
        medicineRecordHolder.timeText = finder.castView(finder.findRequiredView(source, R.id.medicine_record_time, "field 'mTvTime'"), R.id.medicine_record_time, "field 'mTvTime'");
        medicineRecordHolder.contentText = finder.castView(finder.findRequiredView(source, R.id.medicine_record_content, "field 'mTvContent'"), R.id.medicine_record_content, "field 'mTvContent'");
    }
    
    public void reset(final Object target) {
        this.reset((MedicineRecordHolder)target);
    }
    
    public void reset(final MedicineRecordHolder medicineRecordHolder) {
        medicineRecordHolder.switcherText = null;
        medicineRecordHolder.timeIcon = null;
        medicineRecordHolder.timeText = null;
        medicineRecordHolder.contentText = null;
    }
}
