package me.garsavio.drdiabetes.adapter;

import butterknife.ButterKnife;

/**
 * The three views are required, so a layout without any of them fails at injection.
 */
public class NoticeHolder$$ViewInjector implements ButterKnife.Injector<NoticeHolder> {
  public void inject(final ButterKnife.Finder finder, final NoticeHolder target, Object source) {
    target.time = (android.widget.TextView) finder.castView(finder.findRequiredView(source, 2131230936, "field 'mTime'"), 2131230936, "field 'mTime'");
    target.title = (android.widget.TextView) finder.castView(finder.findRequiredView(source, 2131230937, "field 'mTitle'"), 2131230937, "field 'mTitle'");
    target.summary = (android.widget.TextView) finder.castView(finder.findRequiredView(source, 2131230938, "field 'mSummery'"), 2131230938, "field 'mSummery'");


  }

  /**
   * Releases the holder's view references.
   */
  public void reset(NoticeHolder target) {
    target.time = null;
    target.title = null;
    target.summary = null;
  }
}
