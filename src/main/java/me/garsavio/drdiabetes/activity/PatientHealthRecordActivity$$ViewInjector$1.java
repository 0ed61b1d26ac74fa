package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set on hemoglobin_record_layout by PatientHealthRecordActivity$$ViewInjector; doClick passes the
 * tapped view to onClickHemoglobinRecord.
 */
class PatientHealthRecordActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final PatientHealthRecordActivity$$ViewInjector injector;
  final PatientHealthRecordActivity target;

  PatientHealthRecordActivity$$ViewInjector$1(PatientHealthRecordActivity$$ViewInjector injector, PatientHealthRecordActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onClickHemoglobinRecord(view);
  }
}
