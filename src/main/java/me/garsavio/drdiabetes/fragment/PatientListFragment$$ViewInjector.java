package me.garsavio.drdiabetes.fragment;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

public class PatientListFragment$$ViewInjector implements ButterKnife.Injector {

    public void inject(ButterKnife.Finder finder, PatientListFragment target, Object source) {
        target.listView = finder.castView(finder.findRequiredView(source, R.id.patient_list, "field \'mLvList\'"), R.id.patient_list, "field \'mLvList\'");
        target.emptyView = finder.findRequiredView(source, R.id.patient_empty_view, "field \'mEmptyView\'");
    }

    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source) {
        this.inject(finder, ((PatientListFragment) target), source);
    }

    public void reset(PatientListFragment target) {
        target.listView = null;
        target.emptyView = null;
    }

    public void reset(Object target) {
        this.reset(((PatientListFragment) target));
    }
}
