package me.garsavio.drdiabetes.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.garsavio.base.widget.listview.RefreshableListView;

public class PatientListFragment$$ViewInjector implements ButterKnife.Injector {

    public void inject(ButterKnife.Finder finder, PatientListFragment target, Object source) {
        target.listView = (RefreshableListView) finder.castView(((View) finder.findRequiredView(source, 2131231015, "field \'mLvList\'")), 2131231015, "field \'mLvList\'");
        target.emptyView = (View) finder.findRequiredView(source, 2131231016, "field \'mEmptyView\'");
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
