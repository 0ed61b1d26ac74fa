package me.garsavio.drdiabetes.chat.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds ChatHolder's view fields by resource id from source. It leaves contentView, msg and the
 * listeners alone.
 */
public class ChatHolder$$ViewInjector implements ButterKnife.Injector {
  @Override public void inject(ButterKnife.Finder finder, Object target, Object source) {
    inject(finder, (ChatHolder) target, source);
  }

  public void inject(ButterKnife.Finder finder, ChatHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230993, "field 'mTvTime'");
    target.timeView = finder.castView(view, 2131230993, "field 'mTvTime'");
    view = finder.findRequiredView(source, 2131230988, "field 'mCiAvatar'");
    target.avatar = finder.castView(view, 2131230988, "field 'mCiAvatar'");
    view = finder.findRequiredView(source, 2131230989, "field 'mFlContainer'");
    target.container = finder.castView(view, 2131230989, "field 'mFlContainer'");
    target.sendingView = finder.findRequiredView(source, 2131230991, "field 'mVSendStart'");
    target.failedView = finder.findRequiredView(source, 2131230992, "field 'mVSendFailed'");
  }

  @Override public void reset(Object target) {
    reset((ChatHolder) target);
  }

  /**
   * Clears only the injected views, so a bind after reset throws on timeView.
   */
  public void reset(ChatHolder target) {
    target.timeView = null;
    target.avatar = null;
    target.container = null;
    target.sendingView = null;
    target.failedView = null;
  }
}
