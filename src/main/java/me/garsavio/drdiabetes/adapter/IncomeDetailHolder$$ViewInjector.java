package me.garsavio.drdiabetes.adapter;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

/**
 * Binds the holder's title and money views. Both are required, so a row layout without either id
 * fails at injection.
 */
public class IncomeDetailHolder$$ViewInjector implements ButterKnife.Injector<IncomeDetailHolder> {
  public void inject(final ButterKnife.Finder finder, final IncomeDetailHolder target, Object source) {
    target.mTitle = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mMoney = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.money, "field 'mMoney'"), R.id.money, "field 'mMoney'");
  }

  public void reset(IncomeDetailHolder target) {
    target.mTitle = null;
    target.mMoney = null;
  }
}
