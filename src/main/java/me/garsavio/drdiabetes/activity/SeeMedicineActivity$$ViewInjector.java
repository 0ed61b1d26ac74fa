/*
 * Binds SeeMedicineActivity's views after the base G7Activity binding. It finds the medicine list
 * and the swipe-refresh layout by id, stores them in the activity's fields, and wires the contact
 * button to onContactClicked through a debouncing listener. reset clears both fields.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class SeeMedicineActivity$$ViewInjector extends G7Activity$$ViewInjector<SeeMedicineActivity> {
  public void inject(ButterKnife.Finder finder, final SeeMedicineActivity target, Object source)
  {
    super.inject(finder, target, source);
    target.drugUseListView = finder.castView(finder.findRequiredView(source, R.id.see_medicine_list, "field 'mDrugUseListView'"), R.id.see_medicine_list, "field 'mDrugUseListView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.see_medicine_refresh, "field 'mSwipeRefreshLayout'"), R.id.see_medicine_refresh, "field 'mSwipeRefreshLayout'");
    View view = finder.findRequiredView(source, R.id.contact_patient, "method 'onContactClicked'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onContactClicked(view);
      }
    });
  }

  /**
   * Only the two view fields are nulled; the click listener stays attached to the button.
   */
  public void reset(SeeMedicineActivity target)
  {
    super.reset(target);
    target.drugUseListView = null;
    target.refreshLayout = null;
  }
}
