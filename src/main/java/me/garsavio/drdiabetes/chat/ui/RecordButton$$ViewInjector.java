/*
 * Binds RecordButton's tipView and secondView to the chat_record_tip and chat_record_seconds views
 * found in a source view, failing if either is absent, and clears both on reset.
 */
package me.garsavio.drdiabetes.chat.ui;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import me.garsavio.drdiabetes.R;

public class RecordButton$$ViewInjector implements Injector<RecordButton> {
  @Override public void inject(Finder finder, RecordButton target, Object source) {
    target.tipView = finder.castView(finder.findRequiredView(source, R.id.chat_record_tip, "field 'mTipView'"), R.id.chat_record_tip, "field 'mTipView'");
    target.secondView = finder.castView(finder.findRequiredView(source, R.id.chat_record_seconds, "field 'mSecondView'"), R.id.chat_record_seconds, "field 'mSecondView'");
  }

  @Override public void reset(RecordButton target) {
    target.tipView = null;
    target.secondView = null;
  }
}
