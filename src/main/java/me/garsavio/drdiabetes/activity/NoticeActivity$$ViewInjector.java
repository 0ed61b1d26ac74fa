/*
 * Binds NoticeActivity's list view from lv_notice after the parent injector's bindings, and clears
 * it on reset after the parent reset.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class NoticeActivity$$ViewInjector<T extends NoticeActivity> extends G7Activity$$ViewInjector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_notice, "field 'mListView'");
    target.listView = finder.castView(view, R.id.lv_notice, "field 'mListView'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.listView = null;
  }
}
