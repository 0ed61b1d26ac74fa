/*
 * Wires a ChangePasswordActivity to its layout. inject first lets the parent injector bind the
 * base views, then finds the two password fields and stores them on the target, and routes clicks
 * on the submit view to onClickSubmit. reset clears the two fields again after the parent's reset.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

/**
 * Binds ChangePasswordActivity's two password fields and submit button.
 */
public class ChangePasswordActivity$$ViewInjector<T extends ChangePasswordActivity> extends G7Activity$$ViewInjector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'oldPasswordEdit'");
    target.oldPasswordEdit = finder.castView(view, R.id.et_old_password, "field 'oldPasswordEdit'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'newPasswordEdit'");
    target.newPasswordEdit = finder.castView(view, R.id.et_new_password, "field 'newPasswordEdit'");
    view = finder.findRequiredView(source, R.id.tv_change_password_submit, "method 'onClickSubmit'");
    // ButterKnife's debouncing listener ignores a click that follows another before the main
    // thread has re-enabled it, so a fast double tap calls onClickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // Only the two field references are dropped; the submit listener is not removed from its view.
    target.oldPasswordEdit = null;
    target.newPasswordEdit = null;
  }
}
