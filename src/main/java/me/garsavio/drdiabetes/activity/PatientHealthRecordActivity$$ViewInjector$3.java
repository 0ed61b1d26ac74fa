package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set on medicine_layout by PatientHealthRecordActivity$$ViewInjector; doClick passes the tapped view to
 * onClickMyMedinePlan.
 */
class PatientHealthRecordActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final PatientHealthRecordActivity$$ViewInjector injector;
  final PatientHealthRecordActivity target;

  PatientHealthRecordActivity$$ViewInjector$3(PatientHealthRecordActivity$$ViewInjector injector, PatientHealthRecordActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onClickMyMedinePlan(view);
  }
}
