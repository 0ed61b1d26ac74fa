package me.garsavio.drdiabetes.mymessage.chat.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds tipView and secondView from the popup view given to ButterKnife.inject. Both are required,
 * so a missing id makes inject fail.
 */
public class RecordButton$$ViewInjector
  implements ButterKnife.Injector<RecordButton>
{
  @Override
  public void inject(ButterKnife.Finder finder, RecordButton target, Object source)
  {
    target.tipView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131230833, "field 'mTipView'"), 2131230833, "field 'mTipView'"));
    target.secondView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131230834, "field 'mSecondView'"), 2131230834, "field 'mSecondView'"));
  }

  @Override
  public void reset(RecordButton target)
  {
    target.tipView = null;
    target.secondView = null;
  }
}
