/*
 * Binds the views of a PlanInfoHolder for ButterKnife: inject finds the time text, rate view and
 * three plan texts by id in source, casts them and stores them in the holder, and reset clears all
 * five fields to null. The untyped overloads cast their target to PlanInfoHolder and delegate to
 * the typed versions.
 */
package me.garsavio.drdiabetes.view;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import me.garsavio.drdiabetes.R;

public class PlanInfoHolder$$ViewInjector implements ButterKnife.Injector
{
    @Override
    public void inject(final Finder finder, final Object target, final Object source) {
        this.inject(finder, (PlanInfoHolder)target, source);
    }
    
    public void inject(final Finder finder, final PlanInfoHolder planInfoHolder, final Object source) {
        // findRequiredView fails with the quoted field description when the layout has no view
        // with this id.
        planInfoHolder.timeText = finder.castView(finder.findRequiredView(source, R.id.plan_info_time, "field 'mTvTime'"), R.id.plan_info_time, "field 'mTvTime'");
        planInfoHolder.rateView = finder.castView(finder.findRequiredView(source, R.id.plan_info_rate, "field 'mRvRate'"), R.id.plan_info_rate, "field 'mRvRate'");
        planInfoHolder.glucoseText = finder.castView(finder.findRequiredView(source, R.id.plan_info_glucose, "field 'mTvGlucose'"), R.id.plan_info_glucose, "field 'mTvGlucose'");
        planInfoHolder.medicineText = finder.castView(finder.findRequiredView(source, R.id.plan_info_medicine, "field 'mTvMedicine'"), R.id.plan_info_medicine, "field 'mTvMedicine'");
        planInfoHolder.pedometerText = finder.castView(finder.findRequiredView(source, R.id.plan_info_pedometer, "field 'mTvPedometer'"), R.id.plan_info_pedometer, "field 'mTvPedometer'");
    }
    
    public void reset(final Object target) {
        this.reset((PlanInfoHolder)target);
    }
    
    public void reset(final PlanInfoHolder planInfoHolder) {
        planInfoHolder.timeText = null;
        planInfoHolder.rateView = null;
        planInfoHolder.glucoseText = null;
        planInfoHolder.medicineText = null;
        planInfoHolder.pedometerText = null;
    }
}
