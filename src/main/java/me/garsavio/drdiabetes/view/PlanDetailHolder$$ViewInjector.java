/*
 * Binds the views of a PlanDetailHolder for ButterKnife: inject finds the three rate charts and
 * three percent texts by id in source, casts them and stores them in the holder, and reset clears
 * all six fields to null. The untyped overloads cast their target to PlanDetailHolder and delegate
 * to the typed versions.
 */
package me.garsavio.drdiabetes.view;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import me.garsavio.drdiabetes.R;

public class PlanDetailHolder$$ViewInjector implements ButterKnife.Injector
{
    @Override
    public void inject(final Finder finder, final Object target, final Object source) {
        this.inject(finder, (PlanDetailHolder)target, source);
    }
    
    public void inject(final Finder finder, final PlanDetailHolder planDetailHolder, final Object source) {
        // findRequiredView fails with the quoted field description when the layout has no view
        // with this id, so the layout must contain all six ids.
        planDetailHolder.glucoseChart = finder.castView(finder.findRequiredView(source, R.id.plan_detail_glucose_chart, "field 'mRiGlucose'"), R.id.plan_detail_glucose_chart, "field 'mRiGlucose'");
        planDetailHolder.medicineChart = finder.castView(finder.findRequiredView(source, R.id.plan_detail_medicine_chart, "field 'mRiMedicine'"), R.id.plan_detail_medicine_chart, "field 'mRiMedicine'");
        planDetailHolder.pedometerChart = finder.castView(finder.findRequiredView(source, R.id.plan_detail_pedometer_chart, "field 'mRiPedometer'"), R.id.plan_detail_pedometer_chart, "field 'mRiPedometer'");
        planDetailHolder.glucoseText = finder.castView(finder.findRequiredView(source, R.id.plan_detail_glucose_text, "field 'mTvGlucose'"), R.id.plan_detail_glucose_text, "field 'mTvGlucose'");
        planDetailHolder.medicineText = finder.castView(finder.findRequiredView(source, R.id.plan_detail_medicine_text, "field 'mTvMedicine'"), R.id.plan_detail_medicine_text, "field 'mTvMedicine'");
        planDetailHolder.pedometerText = finder.castView(finder.findRequiredView(source, R.id.plan_detail_pedometer_text, "field 'mTvPedometer'"), R.id.plan_detail_pedometer_text, "field 'mTvPedometer'");
    }
    
    public void reset(final Object target) {
        this.reset((PlanDetailHolder)target);
    }
    
    public void reset(final PlanDetailHolder planDetailHolder) {
        // Clearing the fields drops the holder's view references; bind must not run until inject
        // fills them again.
        planDetailHolder.glucoseChart = null;
        planDetailHolder.medicineChart = null;
        planDetailHolder.pedometerChart = null;
        planDetailHolder.glucoseText = null;
        planDetailHolder.medicineText = null;
        planDetailHolder.pedometerText = null;
    }
}
