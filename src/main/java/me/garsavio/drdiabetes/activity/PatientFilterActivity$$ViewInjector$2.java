package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set on in_one_month by PatientFilterActivity$$ViewInjector; doClick passes the view to
 * onClickInOneMonth.
 */
class PatientFilterActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final PatientFilterActivity$$ViewInjector injector;
  final PatientFilterActivity target;

  PatientFilterActivity$$ViewInjector$2(PatientFilterActivity$$ViewInjector injector, PatientFilterActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onClickInOneMonth(view);
  }
}
