package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set on confirm by PatientFilterActivity$$ViewInjector; doClick calls onClickConfirm, which returns the
 * selection.
 */
class PatientFilterActivity$$ViewInjector$4 extends DebouncingOnClickListener {
  final PatientFilterActivity$$ViewInjector injector;
  final PatientFilterActivity target;

  PatientFilterActivity$$ViewInjector$4(PatientFilterActivity$$ViewInjector injector, PatientFilterActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onClickConfirm(view);
  }
}
