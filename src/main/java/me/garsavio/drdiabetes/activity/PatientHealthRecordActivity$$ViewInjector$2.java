package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set on basic_info_layout by PatientHealthRecordActivity$$ViewInjector; doClick passes the tapped view
 * to onClickBasicInfomation.
 */
class PatientHealthRecordActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final PatientHealthRecordActivity$$ViewInjector injector;
  final PatientHealthRecordActivity target;

  PatientHealthRecordActivity$$ViewInjector$2(PatientHealthRecordActivity$$ViewInjector injector, PatientHealthRecordActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onClickBasicInfomation(view);
  }
}
