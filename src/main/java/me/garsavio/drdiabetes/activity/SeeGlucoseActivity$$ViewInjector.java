/*
 * Binds SeeGlucoseActivity's views after the base G7Activity binding. It finds the glucose chart
 * and the swipe-refresh layout by id, stores them in the activity's fields, and wires the contact
 * button to clickContactPatient. reset clears both fields again.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class SeeGlucoseActivity$$ViewInjector extends G7Activity$$ViewInjector<SeeGlucoseActivity> {
  public void inject(ButterKnife.Finder finder, final SeeGlucoseActivity target, Object source)
  {
    // The parent binding runs before these lookups.
    super.inject(finder, target, source);
    target.glucoseGroupView = finder.castView(finder.findRequiredView(source, R.id.see_glucose_group, "field 'mGlucoseGroupView'"), R.id.see_glucose_group, "field 'mGlucoseGroupView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.see_glucose_refresh, "field 'mSwipeRefreshLayout'"), R.id.see_glucose_refresh, "field 'mSwipeRefreshLayout'");
    View view = finder.findRequiredView(source, R.id.contact_patient, "method 'clickContactPatient'");
    // The debouncing listener stops rapid repeat taps from each opening a chat.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.clickContactPatient(view);
      }
    });
  }

  /**
   * Only the two view fields are nulled; the click listener stays attached to the button.
   */
  public void reset(SeeGlucoseActivity target)
  {
    super.reset(target);
    target.glucoseGroupView = null;
    target.refreshLayout = null;
  }
}
