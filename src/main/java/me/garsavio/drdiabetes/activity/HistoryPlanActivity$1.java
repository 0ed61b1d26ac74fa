package me.garsavio.drdiabetes.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Sets refreshing before loading so the response handler knows to end the spinner.
 */
class HistoryPlanActivity$1 implements SwipeRefreshLayout.OnRefreshListener {
  final HistoryPlanActivity activity;

  HistoryPlanActivity$1(HistoryPlanActivity activity) { this.activity = activity; }

  @Override
  public void onRefresh() {
      activity.refreshing = true;
      activity.loadPlans();
  }
}
