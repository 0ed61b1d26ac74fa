/*
 * Binds the medicine plan activity's list and empty-placeholder views and clears them. The typed
 * inject binds the base activity's views first, then finds drug_plan_list and plan_empty_holder in
 * source and casts each into its field. If either view is absent, it fails with the quoted field
 * description. The typed reset clears the base and then nulls both fields. The wider overloads
 * cast their target to PatientMedicinePlanActivity and forward, so another target type throws
 * ClassCastException.
 */
package me.garsavio.drdiabetes.activity;

import butterknife.ButterKnife;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class PatientMedicinePlanActivity$$ViewInjector extends G7Activity$$ViewInjector {
    public void inject(ButterKnife.Finder finder, PatientMedicinePlanActivity patientMedicinePlanActivity, Object source) {
        super.inject(finder, (G7Activity) patientMedicinePlanActivity, source);
        patientMedicinePlanActivity.listView = finder.castView(finder.findRequiredView(source, R.id.drug_plan_list, "field 'mListView'"), R.id.drug_plan_list, "field 'mListView'");
        // castView fails if the view with this id is not a TextView, the type of the emptyView
        // field.
        patientMedicinePlanActivity.emptyView = finder.castView(finder.findRequiredView(source, R.id.plan_empty_holder, "field 'mEmptyView'"), R.id.plan_empty_holder, "field 'mEmptyView'");
    }

    public void reset(PatientMedicinePlanActivity patientMedicinePlanActivity) {
        super.reset((G7Activity) patientMedicinePlanActivity);
        patientMedicinePlanActivity.listView = null;
        patientMedicinePlanActivity.emptyView = null;
    }

    @Override
    public void inject(ButterKnife.Finder finder, G7Activity g7Activity, Object source) {
        inject(finder, (PatientMedicinePlanActivity)g7Activity, source);
    }

    @Override
    public void reset(G7Activity g7Activity) {
        reset((PatientMedicinePlanActivity)g7Activity);
    }

    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source) {
        inject(finder, (PatientMedicinePlanActivity)target, source);
    }

    @Override
    public void reset(Object target) {
        reset((PatientMedicinePlanActivity)target);
    }
}
