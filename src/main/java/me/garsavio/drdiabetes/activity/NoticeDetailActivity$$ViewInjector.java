/*
 * Binds NoticeDetailActivity's title, time and content text views after the parent injector's
 * bindings. reset calls the parent reset, then clears these three fields.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class NoticeDetailActivity$$ViewInjector<T extends NoticeDetailActivity> extends G7Activity$$ViewInjector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each lookup is required, so a layout missing one of these ids makes injection fail with the
    // given field description.
    view = finder.findRequiredView(source, R.id.tv_notice_title, "field 'mTitle'");
    target.title = finder.castView(view, R.id.tv_notice_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.time = finder.castView(view, R.id.tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
    target.content = finder.castView(view, R.id.tv_content, "field 'mContent'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.title = null;
    target.time = null;
    target.content = null;
  }
}
