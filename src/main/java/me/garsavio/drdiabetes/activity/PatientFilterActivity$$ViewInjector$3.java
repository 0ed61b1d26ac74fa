package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set on in_one_week by PatientFilterActivity$$ViewInjector; doClick passes the view to
 * onClickInOneWeek.
 */
class PatientFilterActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final PatientFilterActivity$$ViewInjector injector;
  final PatientFilterActivity target;

  PatientFilterActivity$$ViewInjector$3(PatientFilterActivity$$ViewInjector injector, PatientFilterActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onClickInOneWeek(view);
  }
}
