package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced click on the cancel button to onClickCancel, which hides the wheel picker.
 */
class IncomeDetailActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final IncomeDetailActivity$$ViewInjector injector;
  final IncomeDetailActivity activity;

  IncomeDetailActivity$$ViewInjector$1(IncomeDetailActivity$$ViewInjector injector, IncomeDetailActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickCancel(view);
  }
}
