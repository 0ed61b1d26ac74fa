/*
 * Binds the phone field, password field and action label of AccountActivity after the base
 * injector runs, and routes the action label's clicks to onLoginClick through a debouncing
 * listener.
 */
package me.garsavio.drdiabetes.common.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class AccountActivity$$ViewInjector<T extends AccountActivity> extends G7Activity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.input_phone, "field 'mEtPhone'");
    target.phoneInput = (EditText) finder.castView(view, R.id.input_phone, "field 'mEtPhone'");

    view = finder.findRequiredView(source, R.id.input_password, "field 'mEtPassword'");
    target.passwordInput = (EditText) finder.castView(view, R.id.input_password, "field 'mEtPassword'");

    // The same view is used twice: it is stored as actionView and also receives the click that
    // submits the form.
    view = finder.findRequiredView(source, R.id.action, "field 'mTvAction' and method 'onLoginClick'");
    target.actionView = (TextView) finder.castView(view, R.id.action, "field 'mTvAction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onLoginClick(view);
        }
      });
  }

  /**
   * Nulls all three view fields so the target keeps no references to them; the click listener
   * stays on the view.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.phoneInput = null;
    target.passwordInput = null;
    target.actionView = null;
  }
}
