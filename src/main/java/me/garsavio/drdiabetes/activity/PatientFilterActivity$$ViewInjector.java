/*
 * Connects PatientFilterActivity's range choices to its handlers. inject looks up in_three_days,
 * in_one_month, in_one_week and confirm, stores each as a TextView field and attaches a listener
 * that forwards taps to the matching onClick method; reset clears the four fields after the
 * superclass's reset. The Object and G7Activity overloads exist only to reach the typed methods
 * with a cast.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

/**
 * Binds the three range options and the confirm view of PatientFilterActivity. It also sets their
 * click listeners.
 */
public class PatientFilterActivity$$ViewInjector extends G7Activity$$ViewInjector {
  @Override public void inject(Finder finder, Object target, Object source) {
    inject(finder, (PatientFilterActivity) target, source);
  }

  /**
   * Reached when the caller's reference is typed as G7Activity; the cast then selects the typed
   * overload.
   */
  @Override public void inject(Finder finder, G7Activity target, Object source) {
    inject(finder, (PatientFilterActivity) target, source);
  }

  /**
   * The same looked-up view serves as both the stored field and the click source, so each id is
   * searched once.
   */
  public void inject(Finder finder, final PatientFilterActivity target, Object source) {
    super.inject(finder, target, source);
    View view;
    // The quoted description names both the field and the method, since a missing view would break
    // both bindings.
    view = finder.findRequiredView(source, R.id.in_three_days, "field 'mInThreeDays' and method 'onClickInThreeDays'");
    target.inThreeDaysText = finder.castView(view, R.id.in_three_days, "field 'mInThreeDays'");
    view.setOnClickListener(
      new OnClickInThreeDaysListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.in_one_month, "field 'mInOneMonth' and method 'onClickInOneMonth'");
    target.inOneMonthText = finder.castView(view, R.id.in_one_month, "field 'mInOneMonth'");
    view.setOnClickListener(
      new OnClickInOneMonthListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.in_one_week, "field 'mInOneWeek' and method 'onClickInOneWeek'");
    target.inOneWeekText = finder.castView(view, R.id.in_one_week, "field 'mInOneWeek'");
    view.setOnClickListener(
      new OnClickInOneWeekListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClickConfirm'");
    target.confirmText = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view.setOnClickListener(
      new OnClickConfirmListener(this, target)
    );
  }

  @Override public void reset(Object target) {
    reset((PatientFilterActivity) target);
  }

  @Override public void reset(G7Activity target) {
    reset((PatientFilterActivity) target);
  }

  /**
   * Only the fields are cleared; the listeners stay on the views and still hold target.
   */
  public void reset(PatientFilterActivity target) {
    super.reset(target);
    target.inThreeDaysText = null;
    target.inOneMonthText = null;
    target.inOneWeekText = null;
    target.confirmText = null;
  }

  /**
   * Set on in_three_days by PatientFilterActivity$$ViewInjector; doClick passes the view to
   * onClickInThreeDays.
   */
  static class OnClickInThreeDaysListener extends DebouncingOnClickListener {
    final PatientFilterActivity$$ViewInjector injector;
    final PatientFilterActivity target;

    /**
     * Built once per view in inject; target is the activity whose public handler doClick invokes.
     */
    OnClickInThreeDaysListener(PatientFilterActivity$$ViewInjector injector, PatientFilterActivity target) {
      this.injector = injector;
      this.target = target;
    }

    /**
     * The base DebouncingOnClickListener receives the raw click and calls doClick, filtering
     * repeated taps that arrive before it re-enables clicks.
     */
    @Override public void doClick(View view) {
      // The three-day option maps to selectedDays 3 and enables confirm.
      target.onClickInThreeDays(view);
    }
  }

  /**
   * Set on in_one_month by PatientFilterActivity$$ViewInjector; doClick passes the view to
   * onClickInOneMonth.
   */
  static class OnClickInOneMonthListener extends DebouncingOnClickListener {
    final PatientFilterActivity$$ViewInjector injector;
    final PatientFilterActivity target;

    OnClickInOneMonthListener(PatientFilterActivity$$ViewInjector injector, PatientFilterActivity target) {
      this.injector = injector;
      this.target = target;
    }

    /**
     * Tapping the month option sets selectedDays to 30 in the activity.
     */
    @Override public void doClick(View view) {
      target.onClickInOneMonth(view);
    }
  }

  /**
   * Set on in_one_week by PatientFilterActivity$$ViewInjector; doClick passes the view to
   * onClickInOneWeek.
   */
  static class OnClickInOneWeekListener extends DebouncingOnClickListener {
    final PatientFilterActivity$$ViewInjector injector;
    final PatientFilterActivity target;

    OnClickInOneWeekListener(PatientFilterActivity$$ViewInjector injector, PatientFilterActivity target) {
      this.injector = injector;
      this.target = target;
    }

    /**
     * The week option maps to 7 days.
     */
    @Override public void doClick(View view) {
      target.onClickInOneWeek(view);
    }
  }

  /**
   * Set on confirm by PatientFilterActivity$$ViewInjector; doClick calls onClickConfirm, which returns the
   * selection.
   */
  static class OnClickConfirmListener extends DebouncingOnClickListener {
    final PatientFilterActivity$$ViewInjector injector;
    final PatientFilterActivity target;

    OnClickConfirmListener(PatientFilterActivity$$ViewInjector injector, PatientFilterActivity target) {
      this.injector = injector;
      this.target = target;
    }

    /**
     * onClickConfirm ends the activity through returnResult, so this tap closes the filter screen.
     */
    @Override public void doClick(View view) {
      target.onClickConfirm(view);
    }
  }
}
