package me.garsavio.drdiabetes.adapter;

import butterknife.ButterKnife;

/**
 * All five views are required. A missing id fails at injection, with the field name in the
 * message.
 */
public class MessageAdapter$MessageHolder$$ViewInjector implements ButterKnife.Injector<MessageAdapter.MessageHolder> {
  public void inject(final ButterKnife.Finder finder, final MessageAdapter.MessageHolder target, Object source) {
    target.portrait = (me.garsavio.base.widget.NetImage) finder.castView(finder.findRequiredView(source, 2131230931, "field 'mCiPortrait'"), 2131230931, "field 'mCiPortrait'");
    target.badge = (me.garsavio.drdiabetes.widget.BadgeView) finder.castView(finder.findRequiredView(source, 2131230932, "field 'mVBadge'"), 2131230932, "field 'mVBadge'");
    target.name = (android.widget.TextView) finder.castView(finder.findRequiredView(source, 2131230934, "field 'mTvName'"), 2131230934, "field 'mTvName'");
    target.content = (android.widget.TextView) finder.castView(finder.findRequiredView(source, 2131230935, "field 'mTvContent'"), 2131230935, "field 'mTvContent'");
    target.time = (android.widget.TextView) finder.castView(finder.findRequiredView(source, 2131230933, "field 'mTvTime'"), 2131230933, "field 'mTvTime'");


  }

  /**
   * Drops every view reference held by the holder.
   */
  public void reset(MessageAdapter.MessageHolder target) {
    target.portrait = null;
    target.badge = null;
    target.name = null;
    target.content = null;
    target.time = null;
  }
}
