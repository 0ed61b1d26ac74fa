/*
 * ButterKnife injector that fills RecordButton's tipView and secondView from the views with ids
 * record_tip and record_seconds under the given source, and nulls both on reset. findRequiredView
 * fails if either view is missing.
 */
package me.garsavio.drdiabetes.mymessage.chat.ui;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

public class RecordButton$$ViewInjector
  implements ButterKnife.Injector<RecordButton>
{
  @Override
  public void inject(ButterKnife.Finder finder, RecordButton target, Object source)
  {
    target.tipView = finder.castView(finder.findRequiredView(source, R.id.record_tip, "field 'mTipView'"), R.id.record_tip, "field 'mTipView'");
    target.secondView = finder.castView(finder.findRequiredView(source, R.id.record_seconds, "field 'mSecondView'"), R.id.record_seconds, "field 'mSecondView'");
  }

  @Override
  public void reset(RecordButton target)
  {
    target.tipView = null;
    target.secondView = null;
  }
}
