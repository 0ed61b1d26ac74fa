package me.garsavio.drdiabetes.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import me.garsavio.base.widget.NetImage;

/**
 * All seven views are required. Injection fails if the patient row layout lacks any of these ids.
 */
public class PatientListAdapter$PatientHolder$$ViewInjector
        implements ButterKnife.Injector<PatientListAdapter.PatientHolder> {
    public void inject(final ButterKnife.Finder finder, final PatientListAdapter.PatientHolder target, Object source) {
        target.name = (android.widget.TextView) finder.castView(finder.findRequiredView(source, 2131230943, "field 'mTvName'"), 2131230943, "field 'mTvName'");
        target.lastVisitTime = (android.widget.TextView) finder.castView(finder.findRequiredView(source, 2131230946, "field 'mLastVisitTime'"), 2131230946, "field 'mLastVisitTime'");
        target.completeness = (android.widget.TextView) finder.castView(finder.findRequiredView(source, 2131230942, "field 'mTvCompleteness'"), 2131230942, "field 'mTvCompleteness'");
        target.portrait = ((NetImage) finder.castView(finder.findRequiredView(source, 2131230939, "field 'mPortrait'"), 2131230939, "field 'mPortrait'"));
        target.diabetesType = ((TextView) finder.castView(finder.findRequiredView(source, 2131230941, "field 'mDiabetesType'"), 2131230941, "field 'mDiabetesType'"));
        target.sex = ((TextView) finder.castView(finder.findRequiredView(source, 2131230944, "field 'mSex'"), 2131230944, "field 'mSex'"));
        target.age = ((TextView) finder.castView(finder.findRequiredView(source, 2131230945, "field 'mPatientAge'"), 2131230945, "field 'mPatientAge'"));


    }

    /**
     * Nulls every injected field so the holder no longer references the row's views.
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
