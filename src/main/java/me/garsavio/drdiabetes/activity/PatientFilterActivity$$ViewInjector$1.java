package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set on in_three_days by PatientFilterActivity$$ViewInjector; doClick passes the view to
 * onClickInThreeDays.
 */
class PatientFilterActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final PatientFilterActivity$$ViewInjector injector;
  final PatientFilterActivity target;

  PatientFilterActivity$$ViewInjector$1(PatientFilterActivity$$ViewInjector injector, PatientFilterActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onClickInThreeDays(view);
  }
}
