/*
 * Binds versionText to the tv_version view found in source, and nulls it on reset, each after the
 * parent injector's own step.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

/**
 * Binds AboutActivity's version text.
 */
public class AboutActivity$$ViewInjector<T extends AboutActivity> extends G7Activity$$ViewInjector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field if the source has no tv_version view.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'versionText'");
    target.versionText = finder.castView(view, R.id.tv_version, "field 'versionText'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.versionText = null;
  }
}
