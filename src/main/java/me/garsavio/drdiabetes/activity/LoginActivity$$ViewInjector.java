/*
 * Binds the login screen's phone field, password field and action text view onto a LoginActivity,
 * and routes clicks on the action view to its onClickLogin handler; reset clears the same three
 * fields after the base class resets its own.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class LoginActivity$$ViewInjector<T extends me.garsavio.drdiabetes.activity.LoginActivity> extends G7Activity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Base-class bindings are applied first. Each lookup is required, so a missing id makes the
    // finder fail instead of leaving a field null.
    super.inject(finder, target, source);
    target.phoneInput = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
    target.passwordInput = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'"), R.id.et_password, "field 'mEtPassword'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onClickLogin'");
    
    target.loginAction = finder.castView(view, R.id.tv_action, "field 'mTvAction'");
    // The debouncing listener filters rapid repeat taps before passing the clicked view to
    // onClickLogin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickLogin(view);
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.phoneInput = null;
    target.passwordInput = null;
    target.loginAction = null;
  }
}
