/*
 * Finds the refreshable list and the empty-state view inside source, stores them in the fragment
 * and fails when either id is missing; reset nulls both fields.
 */
package me.garsavio.drdiabetes.patientmanage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import me.garsavio.base.widget.listview.RefreshableListView;
import me.garsavio.drdiabetes.R;

public class PatientListFragment$$ViewInjector implements Injector<PatientListFragment>
{
  @Override
  public void inject(Finder finder, final PatientListFragment fragment, Object source)
  {
    // The list is cast to RefreshableListView because the fragment uses its refresh and load-more
    // calls.
    fragment.listView = ((RefreshableListView)finder.castView((View)finder.findRequiredView(source, R.id.patient_list_view, "field 'mLvList'"), R.id.patient_list_view, "field 'mLvList'"));
    fragment.emptyView = finder.findRequiredView(source, R.id.patient_list_empty, "field 'mEmptyView'");
  }

  @Override
  public void reset(PatientListFragment fragment)
  {
    fragment.listView = null;
    fragment.emptyView = null;
  }
}
