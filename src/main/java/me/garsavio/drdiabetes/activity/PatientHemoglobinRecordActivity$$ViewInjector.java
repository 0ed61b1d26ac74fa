/*
 * Binds the hemoglobin record list activity's single list view field and clears it. The typed
 * inject first binds the base activity's views, then finds hemoglobin_list in source and casts it
 * into listView. If that view is absent, it fails with the quoted field description. The typed
 * reset clears the base before nulling listView. The two wider overloads cast their target to
 * PatientHemoglobinRecordActivity and forward, so any other target throws ClassCastException.
 */
package me.garsavio.drdiabetes.activity;

import butterknife.ButterKnife;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class PatientHemoglobinRecordActivity$$ViewInjector extends G7Activity$$ViewInjector {
    public void inject(ButterKnife.Finder finder, PatientHemoglobinRecordActivity patientHemoglobinRecordActivity, Object source) {
        super.inject(finder, (G7Activity) patientHemoglobinRecordActivity, source);
        patientHemoglobinRecordActivity.listView = finder.castView(finder.findRequiredView(source, R.id.hemoglobin_list, "field 'mListView'"), R.id.hemoglobin_list, "field 'mListView'");
    }

    public void reset(PatientHemoglobinRecordActivity patientHemoglobinRecordActivity) {
        super.reset((G7Activity) patientHemoglobinRecordActivity);
        patientHemoglobinRecordActivity.listView = null;
    }

    @Override
    public void inject(ButterKnife.Finder finder, G7Activity g7Activity, Object source) {
        inject(finder, (PatientHemoglobinRecordActivity)g7Activity, source);
    }

    @Override
    public void reset(G7Activity g7Activity) {
        reset((PatientHemoglobinRecordActivity)g7Activity);
    }

    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source) {
        inject(finder, (PatientHemoglobinRecordActivity)target, source);
    }

    @Override
    public void reset(Object target) {
        reset((PatientHemoglobinRecordActivity)target);
    }
}
