/*
 * Connects a patient row holder to its views by resource id. inject fills the name, last visit,
 * completeness, portrait, diabetes type, sex and age fields from the inflated row, failing with
 * the quoted field name when an id is missing.
 */
package me.garsavio.drdiabetes.adapter;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

public class PatientListAdapter$PatientHolder$$ViewInjector
        implements ButterKnife.Injector<PatientListAdapter.PatientHolder> {
    /**
     * Each field is looked up and cast in one call pair, so a view of the wrong type fails in
     * castView.
     */
    public void inject(final ButterKnife.Finder finder, final PatientListAdapter.PatientHolder target, Object source) {
        target.name = finder.castView(finder.findRequiredView(source, R.id.patient_name, "field 'mTvName'"), R.id.patient_name, "field 'mTvName'");
        target.lastVisitTime = finder.castView(finder.findRequiredView(source, R.id.patient_last_visit_time, "field 'mLastVisitTime'"), R.id.patient_last_visit_time, "field 'mLastVisitTime'");
        target.completeness = finder.castView(finder.findRequiredView(source, R.id.patient_completeness, "field 'mTvCompleteness'"), R.id.patient_completeness, "field 'mTvCompleteness'");
        target.portrait = finder.castView(finder.findRequiredView(source, R.id.patient_portrait, "field 'mPortrait'"), R.id.patient_portrait, "field 'mPortrait'");
        target.diabetesType = finder.castView(finder.findRequiredView(source, R.id.patient_diabetes_type, "field 'mDiabetesType'"), R.id.patient_diabetes_type, "field 'mDiabetesType'");
        target.sex = finder.castView(finder.findRequiredView(source, R.id.patient_sex, "field 'mSex'"), R.id.patient_sex, "field 'mSex'");
        target.age = finder.castView(finder.findRequiredView(source, R.id.patient_age, "field 'mPatientAge'"), R.id.patient_age, "field 'mPatientAge'");


    }

    /**
     * Nulls all seven references that inject set, so the holder keeps no views afterwards.
     */
    public void reset(PatientListAdapter.PatientHolder target) {
        target.name = null;
        target.lastVisitTime = null;
        target.completeness = null;
        target.portrait = null;
        target.diabetesType = null;
        target.sex = null;
        target.age = null;
    }
}
