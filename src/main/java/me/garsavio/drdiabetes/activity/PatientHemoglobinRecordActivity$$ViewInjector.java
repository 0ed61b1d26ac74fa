package me.garsavio.drdiabetes.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

/**
 * Assigns the list view by id after the base class has bound its own views.
 */
public class PatientHemoglobinRecordActivity$$ViewInjector extends G7Activity$$ViewInjector {
    public void inject(ButterKnife.Finder finder, PatientHemoglobinRecordActivity patientHemoglobinRecordActivity, Object obj) {
        super.inject(finder, (G7Activity) patientHemoglobinRecordActivity, obj);
        patientHemoglobinRecordActivity.listView = (ListView)finder.castView((View) finder.findRequiredView(obj, R.id.hemoglobin_list, "field 'mListView'"), R.id.hemoglobin_list, "field 'mListView'");
    }

    /**
     * Undoes inject. Any field bound above must also be nulled here.
     */
    public void reset(PatientHemoglobinRecordActivity patientHemoglobinRecordActivity) {
        super.reset((G7Activity) patientHemoglobinRecordActivity);
        patientHemoglobinRecordActivity.listView = null;
    }

    /**
     * Each generic overload casts to this activity, so a different target type throws
     * ClassCastException.
     */
    @Override
    public void inject(ButterKnife.Finder finder, G7Activity g7Activity, Object obj) {
        inject(finder, (PatientHemoglobinRecordActivity)g7Activity, obj);
    }

    @Override
    public void reset(G7Activity g7Activity) {
        reset((PatientHemoglobinRecordActivity)g7Activity);
    }

    @Override
    public void inject(ButterKnife.Finder finder, Object obj, Object obj2) {
        inject(finder, (PatientHemoglobinRecordActivity)obj, obj2);
    }

    @Override
    public void reset(Object obj) {
        reset((PatientHemoglobinRecordActivity)obj);
    }
}
