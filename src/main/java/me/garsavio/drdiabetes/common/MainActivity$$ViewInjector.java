/*
 * Wires MainActivity's badge field and its three tab views after the base injector runs; each tab
 * click goes to the matching MainActivity handler through ButterKnife's DebouncingOnClickListener,
 * which drops rapid repeat clicks.
 */
package me.garsavio.drdiabetes.common;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.widget.BadgeImage;

/**
 * Typed on T, so the message badge and tab handlers are reached directly on the target activity.
 */
public class MainActivity$$ViewInjector<T extends MainActivity> extends G7Activity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The base class injects its own views first, so this class only adds MainActivity's views.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails if the layout lacks this id, so the badge is never left null after
    // inject returns.
    view = finder.findRequiredView(source, R.id.indicator_message, "field 'mMessageIndicator'");
    target.messageIndicator = (BadgeImage) finder.castView(view, R.id.indicator_message, "field 'mMessageIndicator'");

    // The field is not kept for the three tab views; each only gets a click listener that forwards
    // the clicked view, which MainActivity then marks as the selected tab.
    view = finder.findRequiredView(source, R.id.tab_message, "method 'onMessageClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onMessageClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_patient, "method 'onPatientClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onPatientClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_me, "method 'onSettingsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onSettingsClick(view);
        }
      });
  }

  /**
   * reset drops the only view field set here, so the target no longer holds the badge view; the
   * click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.messageIndicator = null;
  }
}
