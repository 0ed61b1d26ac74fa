package me.garsavio.drdiabetes.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import me.garsavio.drdiabetes.widget.RateImage;

/**
 * ButterKnife binder for PlanInfoHolder. inject sets the time, rate and three plan text views by
 * resource id, and reset sets the same five fields to null.
 */
public class PlanInfoHolder$$ViewInjector implements ButterKnife.Injector
{
    @Override
    public void inject(final Finder finder, final Object o, final Object o2) {
        // The target must be a PlanInfoHolder or the cast throws. The third argument is only
        // passed through.
        this.inject(finder, (PlanInfoHolder)o, o2);
    }
    
    public void inject(final Finder finder, final PlanInfoHolder planInfoHolder, final Object o) {
        planInfoHolder.timeText = (TextView)finder.castView((View)finder.findRequiredView(o, 2131230960, "field 'mTvTime'"), 2131230960, "field 'mTvTime'");
        planInfoHolder.rateView = (RateImage)finder.castView((View)finder.findRequiredView(o, 2131230961, "field 'mRvRate'"), 2131230961, "field 'mRvRate'");
        planInfoHolder.glucoseText = (TextView)finder.castView((View)finder.findRequiredView(o, 2131230962, "field 'mTvGlucose'"), 2131230962, "field 'mTvGlucose'");
        planInfoHolder.medicineText = (TextView)finder.castView((View)finder.findRequiredView(o, 2131230963, "field 'mTvMedicine'"), 2131230963, "field 'mTvMedicine'");
        planInfoHolder.pedometerText = (TextView)finder.castView((View)finder.findRequiredView(o, 2131230964, "field 'mTvPedometer'"), 2131230964, "field 'mTvPedometer'");
    }
    
    public void reset(final Object o) {
        this.reset((PlanInfoHolder)o);
    }
    
    public void reset(final PlanInfoHolder planInfoHolder) {
        planInfoHolder.timeText = null;
        planInfoHolder.rateView = null;
        planInfoHolder.glucoseText = null;
        planInfoHolder.medicineText = null;
        planInfoHolder.pedometerText = null;
    }
}
