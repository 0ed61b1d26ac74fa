package me.garsavio.drdiabetes.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import me.garsavio.drdiabetes.widget.RateImage;

/**
 * ButterKnife binder for PlanDetailHolder. inject sets the three charts and three text views by
 * resource id, and reset sets all six to null so the holder keeps no views.
 */
public class PlanDetailHolder$$ViewInjector implements ButterKnife.Injector
{
    @Override
    public void inject(final Finder finder, final Object o, final Object o2) {
        // The target must be a PlanDetailHolder or the cast throws. The third argument is only
        // passed through.
        this.inject(finder, (PlanDetailHolder)o, o2);
    }
    
    public void inject(final Finder finder, final PlanDetailHolder planDetailHolder, final Object o) {
        planDetailHolder.glucoseChart = (RateImage)finder.castView((View)finder.findRequiredView(o, 2131230949, "field 'mRiGlucose'"), 2131230949, "field 'mRiGlucose'");
        planDetailHolder.medicineChart = (RateImage)finder.castView((View)finder.findRequiredView(o, 2131230953, "field 'mRiMedicine'"), 2131230953, "field 'mRiMedicine'");
        planDetailHolder.pedometerChart = (RateImage)finder.castView((View)finder.findRequiredView(o, 2131230957, "field 'mRiPedometer'"), 2131230957, "field 'mRiPedometer'");
        planDetailHolder.glucoseText = (TextView)finder.castView((View)finder.findRequiredView(o, 2131230950, "field 'mTvGlucose'"), 2131230950, "field 'mTvGlucose'");
        planDetailHolder.medicineText = (TextView)finder.castView((View)finder.findRequiredView(o, 2131230954, "field 'mTvMedicine'"), 2131230954, "field 'mTvMedicine'");
        planDetailHolder.pedometerText = (TextView)finder.castView((View)finder.findRequiredView(o, 2131230958, "field 'mTvPedometer'"), 2131230958, "field 'mTvPedometer'");
    }
    
    public void reset(final Object o) {
        this.reset((PlanDetailHolder)o);
    }
    
    public void reset(final PlanDetailHolder planDetailHolder) {
        planDetailHolder.glucoseChart = null;
        planDetailHolder.medicineChart = null;
        planDetailHolder.pedometerChart = null;
        planDetailHolder.glucoseText = null;
        planDetailHolder.medicineText = null;
        planDetailHolder.pedometerText = null;
    }
}
