/*
 * Wires a PlanDetailActivity to its layout. After the parent injector has bound the base views,
 * inject binds the two indicators, the pager and the history-plan view. It also sets debounced
 * click listeners that send the history-plan and health-record views to their handlers. reset
 * nulls the four fields.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

/**
 * Binds PlanDetailActivity's indicators, pager and buttons.
 */
public class PlanDetailActivity$$ViewInjector<T extends PlanDetailActivity> extends G7Activity$$ViewInjector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.pi_program, "field 'programIndicator'");
    target.programIndicator = finder.castView(view, R.id.pi_program, "field 'programIndicator'");
    view = finder.findRequiredView(source, R.id.vp_plan_detail, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_plan_detail, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.pi_pager, "field 'pagerIndicator'");
    target.pagerIndicator = finder.castView(view, R.id.pi_pager, "field 'pagerIndicator'");
    // This view is both a field and a click source, so one lookup serves both. Its description
    // names both for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_history_plan, "field 'historyPlanView' and method 'onClickHistoryPlan'");
    target.historyPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickHistoryPlan(p0);
      }
    });
    // The health-record view has only a click handler, so it is not stored as a field and reset
    // leaves it alone.
    view = finder.findRequiredView(source, R.id.tv_health_record, "method 'onClickHealthRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickHealthRecord(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.programIndicator = null;
    target.viewPager = null;
    target.pagerIndicator = null;
    // The listeners set in inject are not removed here.
    target.historyPlanView = null;
  }
}
