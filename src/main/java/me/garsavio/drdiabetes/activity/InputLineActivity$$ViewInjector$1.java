package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced tap on the delete icon to onClickDelete, which empties the input line.
 */
class InputLineActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final InputLineActivity$$ViewInjector injector;
  final InputLineActivity activity;

  InputLineActivity$$ViewInjector$1(InputLineActivity$$ViewInjector injector, InputLineActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickDelete(view);
  }
}
