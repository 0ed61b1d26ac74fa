/*
 * Binds the income screen's wheel-picker container, year and month wheels and list into an
 * IncomeDetailActivity. It also routes the picker's cancel and confirm buttons to onClickCancel
 * and onClickConfirm. The Object and G7Activity overloads cast the target and hand off to the
 * typed inject and reset, which run the G7Activity injector first. reset nulls the four view
 * fields and leaves the click listeners in place on their views.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.base.widget.wheel.WheelView;
import me.garsavio.drdiabetes.R;

public class IncomeDetailActivity$$ViewInjector extends G7Activity$$ViewInjector {
  @Override
  public void inject(ButterKnife.Finder finder, Object target, Object source) {
    inject(finder, (IncomeDetailActivity) target, source);
  }

  @Override
  public void inject(ButterKnife.Finder finder, G7Activity target, Object source) {
    inject(finder, (IncomeDetailActivity) target, source);
  }

  /**
   * Each lookup passes a description that ButterKnife uses in its error if the id is absent. The
   * two button lookups at the end keep no reference, so reset has nothing to clear for them.
   */
  public void inject(ButterKnife.Finder finder, IncomeDetailActivity target, Object source) {
    super.inject(finder, target, source);

    target.wheelContainer = (ViewGroup) finder.castView(
        (View) finder.findRequiredView(source, R.id.vg_wheel_container, "field 'mWheelVg'"),
        R.id.vg_wheel_container,
        "field 'mWheelVg'");
    target.yearWheel = (WheelView) finder.castView(
        (View) finder.findRequiredView(source, R.id.wv_year, "field 'mWheelView1'"),
        R.id.wv_year,
        "field 'mWheelView1'");
    target.monthWheel = (WheelView) finder.castView(
        (View) finder.findRequiredView(source, R.id.wv_month, "field 'mWheelView2'"),
        R.id.wv_month,
        "field 'mWheelView2'");
    target.listView = (ListView) finder.castView(
        (View) finder.findRequiredView(source, R.id.lv_income_detail, "field 'mListView'"),
        R.id.lv_income_detail,
        "field 'mListView'");
    ((View) finder.findRequiredView(source, R.id.tv_income_wheel_cancel, "method 'onClickCancel'"))
        .setOnClickListener(new OnClickCancelListener(this, target));
    ((View) finder.findRequiredView(source, R.id.tv_income_wheel_confirm, "method 'onClickConfirm'"))
        .setOnClickListener(new OnClickConfirmListener(this, target));
  }

  @Override
  public void reset(Object target) {
    reset((IncomeDetailActivity) target);
  }

  @Override
  public void reset(G7Activity target) {
    reset((IncomeDetailActivity) target);
  }

  public void reset(IncomeDetailActivity target) {
    super.reset(target);

    target.wheelContainer = null;
    target.yearWheel = null;
    target.monthWheel = null;
    target.listView = null;
  }

  /**
   * doClick passes the click to the activity's onClickCancel, which only hides the wheel
   * container. The DebouncingOnClickListener base calls doClick only for the first of several
   * clicks that arrive in quick succession. The injector reference is stored but not used here.
   */
  static class OnClickCancelListener extends DebouncingOnClickListener {
    final IncomeDetailActivity$$ViewInjector injector;
    final IncomeDetailActivity activity;

    OnClickCancelListener(IncomeDetailActivity$$ViewInjector injector, IncomeDetailActivity activity) {
      this.injector = injector;
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.onClickCancel(view);
    }
  }

  /**
   * Same shape as the cancel listener. It passes the click to onClickConfirm, which hides the
   * picker and requests income for the selected month.
   */
  static class OnClickConfirmListener extends DebouncingOnClickListener {
    final IncomeDetailActivity$$ViewInjector injector;
    final IncomeDetailActivity activity;

    OnClickConfirmListener(IncomeDetailActivity$$ViewInjector injector, IncomeDetailActivity activity) {
      this.injector = injector;
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.onClickConfirm(view);
    }
  }
}
