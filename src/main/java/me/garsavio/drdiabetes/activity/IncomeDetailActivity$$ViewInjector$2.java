package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced click on the confirm button to onClickConfirm, which hides the picker and
 * reloads income.
 */
class IncomeDetailActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final IncomeDetailActivity$$ViewInjector injector;
  final IncomeDetailActivity activity;

  IncomeDetailActivity$$ViewInjector$2(IncomeDetailActivity$$ViewInjector injector, IncomeDetailActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickConfirm(view);
  }
}
