/*
 * Binds the hemoglobin detail screen's five view fields from the layout and clears them again. The
 * typed inject first lets the base injector bind the base activity's views. It then looks up each
 * view by id in source, requires that it exists, casts it to the field's type and stores it. The
 * typed reset mirrors this: it clears the base first and then nulls each field. The G7Activity and
 * Object overloads only cast the target and forward to the typed methods.
 */
package me.garsavio.drdiabetes.activity;

import butterknife.ButterKnife;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class PatientHemoglobinDetailActivity$$ViewInjector extends G7Activity$$ViewInjector {
    /**
     * findRequiredView fails with the quoted field description when an id is absent from source,
     * so every id used here must exist in the layout the activity sets.
     */
    public void inject(ButterKnife.Finder finder, PatientHemoglobinDetailActivity patientHemoglobinDetailActivity, Object source) {
        super.inject(finder, (G7Activity) patientHemoglobinDetailActivity, source);
        patientHemoglobinDetailActivity.rulerView = finder.castView(finder.findRequiredView(source, R.id.data_ruler, "field 'mRulerView'"), R.id.data_ruler, "field 'mRulerView'");
        patientHemoglobinDetailActivity.hemoglobinData = finder.castView(finder.findRequiredView(source, R.id.hemoglobin_data, "field 'mHemoglobinData'"), R.id.hemoglobin_data, "field 'mHemoglobinData'");
        patientHemoglobinDetailActivity.recyclerView = finder.castView(finder.findRequiredView(source, R.id.picture_list, "field 'mRecyclerView'"), R.id.picture_list, "field 'mRecyclerView'");
        patientHemoglobinDetailActivity.timeView = finder.castView(finder.findRequiredView(source, R.id.hemoglobin_time, "field 'mTime'"), R.id.hemoglobin_time, "field 'mTime'");
        patientHemoglobinDetailActivity.chooseTimeView = finder.castView(finder.findRequiredView(source, R.id.hemoglobin_choose_time, "field 'mChooseTime'"), R.id.hemoglobin_choose_time, "field 'mChooseTime'");
    }

    public void reset(PatientHemoglobinDetailActivity patientHemoglobinDetailActivity) {
        super.reset((G7Activity) patientHemoglobinDetailActivity);
        patientHemoglobinDetailActivity.rulerView = null;
        patientHemoglobinDetailActivity.hemoglobinData = null;
        patientHemoglobinDetailActivity.recyclerView = null;
        patientHemoglobinDetailActivity.timeView = null;
        patientHemoglobinDetailActivity.chooseTimeView = null;
    }

    @Override
    public void inject(ButterKnife.Finder finder, G7Activity g7Activity, Object source) {
        inject(finder, (PatientHemoglobinDetailActivity)g7Activity, source);
    }

    @Override
    public void reset(G7Activity g7Activity) {
        reset((PatientHemoglobinDetailActivity)g7Activity);
    }

    /**
     * A target that is not a PatientHemoglobinDetailActivity throws ClassCastException here,
     * before any field is bound.
     */
    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source) {
        inject(finder, (PatientHemoglobinDetailActivity)target, source);
    }

    @Override
    public void reset(Object target) {
        reset((PatientHemoglobinDetailActivity)target);
    }
}
