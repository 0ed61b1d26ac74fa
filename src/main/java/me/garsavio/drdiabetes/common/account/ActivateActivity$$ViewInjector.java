/*
 * Binds ActivateActivity's code field and resend label and connects the resend and submit views to
 * their click handlers through debouncing listeners, after the base injector runs.
 */
package me.garsavio.drdiabetes.common.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class ActivateActivity$$ViewInjector<T extends ActivateActivity> extends G7Activity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.input_activate, "field 'mEtCode'");
    target.codeInput = (EditText) finder.castView(view, R.id.input_activate, "field 'mEtCode'");

    // The resend view is both stored as a field, so the countdown can change its text and state,
    // and given a click listener.
    view = finder.findRequiredView(source, R.id.action_resend, "field 'mTvResend' and method 'onResendClick'");
    target.resendView = (TextView) finder.castView(view, R.id.action_resend, "field 'mTvResend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onResendClick(view);
        }
      });
    // Submit is only given a click listener; no field holds it.
    view = finder.findRequiredView(source, R.id.action_submit, "method 'onSubmitClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onSubmitClick(view);
        }
      });
  }

  /**
   * Nulls the two stored view fields; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.codeInput = null;
    target.resendView = null;
  }
}
