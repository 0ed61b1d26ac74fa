/*
 * Binds the views of a ChatHolder row through ButterKnife. It looks up five required views in the
 * source by id and stores them in the holder's package-private fields, casting where the field is
 * a specific widget type. reset clears the same fields.
 */
package me.garsavio.drdiabetes.chat.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

public class ChatHolder$$ViewInjector implements ButterKnife.Injector {
  @Override public void inject(ButterKnife.Finder finder, Object target, Object source) {
    inject(finder, (ChatHolder) target, source);
  }

  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here and not
   * later in bind. The quoted strings only serve as labels in those failure messages.
   */
  public void inject(ButterKnife.Finder finder, ChatHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_row_time, "field 'mTvTime'");
    target.timeView = finder.castView(view, R.id.chat_row_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.chat_row_avatar, "field 'mCiAvatar'");
    target.avatar = finder.castView(view, R.id.chat_row_avatar, "field 'mCiAvatar'");
    view = finder.findRequiredView(source, R.id.chat_row_container, "field 'mFlContainer'");
    target.container = finder.castView(view, R.id.chat_row_container, "field 'mFlContainer'");
    // sendingView and failedView are declared as plain View, so they are stored without a cast.
    target.sendingView = finder.findRequiredView(source, R.id.chat_row_sending, "field 'mVSendStart'");
    target.failedView = finder.findRequiredView(source, R.id.chat_row_failed, "field 'mVSendFailed'");
  }

  @Override public void reset(Object target) {
    reset((ChatHolder) target);
  }

  /**
   * Clears every field that inject set, so the holder keeps no references to the views it was
   * bound to.
   */
  public void reset(ChatHolder target) {
    target.timeView = null;
    target.avatar = null;
    target.container = null;
    target.sendingView = null;
    target.failedView = null;
  }
}
