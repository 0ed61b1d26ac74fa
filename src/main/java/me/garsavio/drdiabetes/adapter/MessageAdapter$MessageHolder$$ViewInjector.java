/*
 * Connects a message row holder to its views by resource id: inject fills the portrait image,
 * unread badge, name, content and time fields from the inflated row, and reset nulls the same five
 * fields.
 */
package me.garsavio.drdiabetes.adapter;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

public class MessageAdapter$MessageHolder$$ViewInjector implements ButterKnife.Injector<MessageAdapter.MessageHolder> {
  public void inject(final ButterKnife.Finder finder, final MessageAdapter.MessageHolder target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, and castView converts the found view to the field's type.
    target.portrait = finder.castView(finder.findRequiredView(source, R.id.message_portrait, "field 'mCiPortrait'"), R.id.message_portrait, "field 'mCiPortrait'");
    target.badge = finder.castView(finder.findRequiredView(source, R.id.message_badge, "field 'mVBadge'"), R.id.message_badge, "field 'mVBadge'");
    target.name = finder.castView(finder.findRequiredView(source, R.id.message_name, "field 'mTvName'"), R.id.message_name, "field 'mTvName'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.message_content, "field 'mTvContent'"), R.id.message_content, "field 'mTvContent'");
    target.time = finder.castView(finder.findRequiredView(source, R.id.message_time, "field 'mTvTime'"), R.id.message_time, "field 'mTvTime'");


  }

  public void reset(MessageAdapter.MessageHolder target) {
    target.portrait = null;
    target.badge = null;
    target.name = null;
    target.content = null;
    target.time = null;
  }
}
