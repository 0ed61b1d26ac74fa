package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

/**
 * Binds the three range options and the confirm view of PatientFilterActivity. It also sets their
 * click listeners, numbered $1 to $4 in binding order.
 */
public class PatientFilterActivity$$ViewInjector extends G7Activity$$ViewInjector {
  @Override public void inject(Finder finder, Object target, Object source) {
    inject(finder, (PatientFilterActivity) target, source);
  }

  @Override public void inject(Finder finder, G7Activity target, Object source) {
    inject(finder, (PatientFilterActivity) target, source);
  }

  public void inject(Finder finder, final PatientFilterActivity target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.in_three_days, "field 'mInThreeDays' and method 'onClickInThreeDays'");
    target.inThreeDaysText = finder.castView(view, R.id.in_three_days, "field 'mInThreeDays'");
    // Each listener goes on the view just bound to its field, so a tap on that view reaches the
    // matching onClick method of this activity.
    view.setOnClickListener(
      new PatientFilterActivity$$ViewInjector$1(this, target)
    );
    view = finder.findRequiredView(source, R.id.in_one_month, "field 'mInOneMonth' and method 'onClickInOneMonth'");
    target.inOneMonthText = finder.castView(view, R.id.in_one_month, "field 'mInOneMonth'");
    view.setOnClickListener(
      new PatientFilterActivity$$ViewInjector$2(this, target)
    );
    view = finder.findRequiredView(source, R.id.in_one_week, "field 'mInOneWeek' and method 'onClickInOneWeek'");
    target.inOneWeekText = finder.castView(view, R.id.in_one_week, "field 'mInOneWeek'");
    view.setOnClickListener(
      new PatientFilterActivity$$ViewInjector$3(this, target)
    );
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClickConfirm'");
    target.confirmText = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view.setOnClickListener(
      new PatientFilterActivity$$ViewInjector$4(this, target)
    );
  }

  @Override public void reset(Object target) {
    reset((PatientFilterActivity) target);
  }

  @Override public void reset(G7Activity target) {
    reset((PatientFilterActivity) target);
  }

  public void reset(PatientFilterActivity target) {
    // Only the four field references are cleared here, and the click listeners stay set on the
    // views.
    super.reset(target);
    target.inThreeDaysText = null;
    target.inOneMonthText = null;
    target.inOneWeekText = null;
    target.confirmText = null;
  }
}
