package me.garsavio.drdiabetes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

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
        medicineRecordHolder.switcherText = (TextView)finder.castView((View)finder.findRequiredView(o, 2131230929, "field 'mIvSwitcher'"), 2131230929, "field 'mIvSwitcher'");
        medicineRecordHolder.timeIcon = (ImageView)finder.castView((View)finder.findRequiredView(o, 2131230927, "field 'mIvTime'"), 2131230927, "field 'mIvTime'");
        medicineRecordHolder.timeText = (TextView)finder.castView((View)finder.findRequiredView(o, 2131230928, "field 'mTvTime'"), 2131230928, "field 'mTvTime'");
        medicineRecordHolder.contentText = (TextView)finder.castView((View)finder.findRequiredView(o, 2131230930, "field 'mTvContent'"), 2131230930, "field 'mTvContent'");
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
