/*
 * Binds the main screen's message badge and message tab text, and wires the message, patient and
 * settings tab views to MainActivity's matching handlers through debouncing listeners.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class MainActivity$$ViewInjector<T extends me.garsavio.drdiabetes.activity.MainActivity> extends G7Activity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    target.messageBadge = finder.castView(finder.findRequiredView(source, R.id.main_badge_message, "field 'mMessageBadge'"), R.id.main_badge_message, "field 'mMessageBadge'");
    target.messageTab = finder.castView(finder.findRequiredView(source, R.id.main_tv_tab_message, "field 'mMessageTab'"), R.id.main_tv_tab_message, "field 'mMessageTab'");
    View view;
    android.view.View.OnClickListener listener;
    // The message handler sits on main_vg_tab_message, a different view from the
    // main_tv_tab_message field bound above. onMessageClick therefore receives that view as its
    // argument.
    view = finder.findRequiredView(source, R.id.main_vg_tab_message, "method 'onMessageClick'");
    
    listener = new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onMessageClick(view);
      }
    };
    view.setOnClickListener(listener);
    // The patient and settings listeners sit on the tab text views themselves, so their handlers
    // receive the tab that should become selected.
    view = finder.findRequiredView(source, R.id.main_tv_tab_patient, "method 'onPatientClick'");
    
    listener = new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPatientClick(view);
      }
    };
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.main_tv_tab_me, "method 'onSettingsClick'");
    
    listener = new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSettingsClick(view);
      }
    };
    view.setOnClickListener(listener);
  }

  /**
   * Only the two field references are cleared here; the click listeners stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.messageBadge = null;
    target.messageTab = null;
  }
}
