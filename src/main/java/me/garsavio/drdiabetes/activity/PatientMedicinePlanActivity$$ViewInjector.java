package me.garsavio.drdiabetes.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

/**
 * Assigns the list and its empty text by id after the base class has bound its own views.
 */
public class PatientMedicinePlanActivity$$ViewInjector extends G7Activity$$ViewInjector {
    public void inject(ButterKnife.Finder finder, PatientMedicinePlanActivity patientMedicinePlanActivity, Object obj) {
        super.inject(finder, (G7Activity) patientMedicinePlanActivity, obj);
        patientMedicinePlanActivity.listView = (ListView)finder.castView((View) finder.findRequiredView(obj, R.id.drug_plan_list, "field 'mListView'"), R.id.drug_plan_list, "field 'mListView'");
        patientMedicinePlanActivity.emptyView = (TextView)finder.castView((View) finder.findRequiredView(obj, R.id.plan_empty_holder, "field 'mEmptyView'"), R.id.plan_empty_holder, "field 'mEmptyView'");
    }

    /**
     * Nulls exactly the two fields bound in inject. Keep both methods in step.
     */
    public void reset(PatientMedicinePlanActivity patientMedicinePlanActivity) {
        super.reset((G7Activity) patientMedicinePlanActivity);
        patientMedicinePlanActivity.listView = null;
        patientMedicinePlanActivity.emptyView = null;
    }

    /**
     * Each generic overload casts to this activity, so a different target type throws
     * ClassCastException.
     */
    @Override
    public void inject(ButterKnife.Finder finder, G7Activity g7Activity, Object obj) {
        inject(finder, (PatientMedicinePlanActivity)g7Activity, obj);
    }

    @Override
    public void reset(G7Activity g7Activity) {
        reset((PatientMedicinePlanActivity)g7Activity);
    }

    @Override
    public void inject(ButterKnife.Finder finder, Object obj, Object obj2) {
        inject(finder, (PatientMedicinePlanActivity)obj, obj2);
    }

    @Override
    public void reset(Object obj) {
        reset((PatientMedicinePlanActivity)obj);
    }
}
