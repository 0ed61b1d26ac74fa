/*
 * Wires a SeeMovementActivity to its layout. After the parent injector has bound the base views,
 * inject binds the linear layout that holds the records and the swipe refresh layout. It also
 * sends debounced clicks on the contact view to clickContactPatient. reset nulls the two fields.
 */
package me.garsavio.drdiabetes.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

/**
 * Binds the record list, the refresh layout and the contact-button handler.
 */
public class SeeMovementActivity$$ViewInjector extends G7Activity$$ViewInjector<SeeMovementActivity> {
  @Override
  public void inject(ButterKnife.Finder finder, final SeeMovementActivity target, Object source) {
    super.inject(finder, target, source);

    // findRequiredView raises an error naming the field when the id is missing from the layout,
    // and castView checks that the view has the expected type.
    target.mRecordListView = (LinearLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.see_movement_record_holder, "field 'mRecordListView'"),
        R.id.see_movement_record_holder,
        "field 'mRecordListView'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"),
        R.id.swipe_refresh_layout,
        "field 'mSwipeRefreshLayout'");
    ((View) finder.findRequiredView(source, R.id.contact_patient, "method 'clickContactPatient'"))
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.clickContactPatient(view);
          }
        });
  }

  @Override
  public void reset(SeeMovementActivity target) {
    super.reset(target);

    // Only the two fields are cleared; the contact listener stays on its view.
    target.mRecordListView = null;
    target.mSwipeRefreshLayout = null;
  }
}
