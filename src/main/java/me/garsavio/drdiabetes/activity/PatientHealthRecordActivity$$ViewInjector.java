/*
 * Binds PatientHealthRecordActivity's progress display and its navigation rows. inject stores the
 * ProgressBar and four TextViews as fields and attaches debounced listeners to three row layouts,
 * each forwarding a tap to a handler on the activity; reset clears only the five fields. The
 * Object and G7Activity overloads just cast and forward, and both typed methods call the
 * superclass first.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class PatientHealthRecordActivity$$ViewInjector extends G7Activity$$ViewInjector {
  /**
   * A target that is not a PatientHealthRecordActivity throws ClassCastException at this cast.
   */
  @Override public void inject(Finder finder, Object target, Object source) {
    inject(finder, (PatientHealthRecordActivity) target, source);
  }

  /**
   * Used when the caller's reference is typed as G7Activity.
   */
  @Override public void inject(Finder finder, G7Activity target, Object source) {
    inject(finder, (PatientHealthRecordActivity) target, source);
  }

  public void inject(Finder finder, final PatientHealthRecordActivity target, Object source) {
    super.inject(finder, target, source);
    View view;
    // castView converts to the type of the field it is assigned to, so the view at progress_bar
    // must be the app's own ProgressBar widget the activity declares.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.percent, "field 'mPercent'");
    target.percentText = finder.castView(view, R.id.percent, "field 'mPercent'");
    view = finder.findRequiredView(source, R.id.basic_info_progress, "field 'mBasicInfoProgress'");
    target.basicInfoProgressText = finder.castView(view, R.id.basic_info_progress, "field 'mBasicInfoProgress'");
    view = finder.findRequiredView(source, R.id.inspection_progress, "field 'mInspectionProgress'");
    target.inspectionProgressText = finder.castView(view, R.id.inspection_progress, "field 'mInspectionProgress'");
    view = finder.findRequiredView(source, R.id.medicine_progress, "field 'mMedicineProgress'");
    target.medicineProgressText = finder.castView(view, R.id.medicine_progress, "field 'mMedicineProgress'");
    // These three layouts get no field, only a listener.
    view = finder.findRequiredView(source, R.id.hemoglobin_record_layout, "method 'onClickHemoglobinRecord'");
    view.setOnClickListener(
      new OnClickHemoglobinRecordListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.basic_info_layout, "method 'onClickBasicInfomation'");
    view.setOnClickListener(
      new OnClickBasicInfomationListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.medicine_layout, "method 'onClickMyMedinePlan'");
    view.setOnClickListener(
      new OnClickMyMedinePlanListener(this, target)
    );
  }

  @Override public void reset(Object target) {
    reset((PatientHealthRecordActivity) target);
  }

  @Override public void reset(G7Activity target) {
    reset((PatientHealthRecordActivity) target);
  }

  /**
   * The three row layouts keep their listeners after reset; only field references are dropped.
   */
  public void reset(PatientHealthRecordActivity target) {
    super.reset(target);
    target.progressBar = null;
    target.percentText = null;
    target.basicInfoProgressText = null;
    target.inspectionProgressText = null;
    target.medicineProgressText = null;
  }

  /**
   * Set on hemoglobin_record_layout by PatientHealthRecordActivity$$ViewInjector; doClick passes the
   * tapped view to onClickHemoglobinRecord.
   */
  static class OnClickHemoglobinRecordListener extends DebouncingOnClickListener {
    final PatientHealthRecordActivity$$ViewInjector injector;
    final PatientHealthRecordActivity target;

    /**
     * Created once in inject; the activity it holds is the one whose handlers run on each tap.
     */
    OnClickHemoglobinRecordListener(PatientHealthRecordActivity$$ViewInjector injector, PatientHealthRecordActivity target) {
      this.injector = injector;
      this.target = target;
    }

    /**
     * DebouncingOnClickListener calls doClick after filtering out repeated taps, so a quick double
     * tap opens the hemoglobin screen once.
     */
    @Override public void doClick(View view) {
      target.onClickHemoglobinRecord(view);
    }
  }

  /**
   * Set on basic_info_layout by PatientHealthRecordActivity$$ViewInjector; doClick passes the tapped view
   * to onClickBasicInfomation.
   */
  static class OnClickBasicInfomationListener extends DebouncingOnClickListener {
    final PatientHealthRecordActivity$$ViewInjector injector;
    final PatientHealthRecordActivity target;

    /**
     * Stores the injector and the activity; neither changes afterwards since both fields are
     * final.
     */
    OnClickBasicInfomationListener(PatientHealthRecordActivity$$ViewInjector injector, PatientHealthRecordActivity target) {
      this.injector = injector;
      this.target = target;
    }

    /**
     * Leads to PatientBasicInfoActivity with the current patient id.
     */
    @Override public void doClick(View view) {
      target.onClickBasicInfomation(view);
    }
  }

  /**
   * Set on medicine_layout by PatientHealthRecordActivity$$ViewInjector; doClick passes the tapped view to
   * onClickMyMedinePlan.
   */
  static class OnClickMyMedinePlanListener extends DebouncingOnClickListener {
    final PatientHealthRecordActivity$$ViewInjector injector;
    final PatientHealthRecordActivity target;

    OnClickMyMedinePlanListener(PatientHealthRecordActivity$$ViewInjector injector, PatientHealthRecordActivity target) {
      this.injector = injector;
      this.target = target;
    }

    /**
     * Leads to PatientMedicinePlanActivity with the same id.
     */
    @Override public void doClick(View view) {
      target.onClickMyMedinePlan(view);
    }
  }
}
