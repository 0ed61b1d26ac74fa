/*
 * Connects a notice row holder to its time, title and summary text views by resource id, failing
 * with the quoted field name if one is absent; reset clears the three fields.
 */
package me.garsavio.drdiabetes.adapter;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

public class NoticeHolder$$ViewInjector implements ButterKnife.Injector<NoticeHolder> {
  public void inject(final ButterKnife.Finder finder, final NoticeHolder target, Object source) {
    target.time = finder.castView(finder.findRequiredView(source, R.id.notice_time, "field 'mTime'"), R.id.notice_time, "field 'mTime'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.notice_title, "field 'mTitle'"), R.id.notice_title, "field 'mTitle'");
    target.summary = finder.castView(finder.findRequiredView(source, R.id.notice_summary, "field 'mSummery'"), R.id.notice_summary, "field 'mSummery'");


  }

  /**
   * Drops the view references so the holder no longer holds them.
   */
  public void reset(NoticeHolder target) {
    target.time = null;
    target.title = null;
    target.summary = null;
  }
}
