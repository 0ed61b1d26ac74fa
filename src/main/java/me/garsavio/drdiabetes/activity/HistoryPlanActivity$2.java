package me.garsavio.drdiabetes.activity;

import com.android.volley.VolleyError;

import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.model.PlanInfoUnit;

import org.json.JSONArray;

class HistoryPlanActivity$2 extends OperationCallback {
  final HistoryPlanActivity activity;

  HistoryPlanActivity$2(HistoryPlanActivity activity) { this.activity = activity; }

  @Override
  public void handleError(VolleyError volleyError) {
      super.handleError(volleyError);

      // A failed refresh only stops the spinner. A failed plain load clears canLoad instead.
      if (activity.refreshing) {
          activity.refreshing = false;
          activity.refreshLayout.setRefreshing(false);
      } else {
          activity.canLoad = false;
      }

      activity.loading = false;
  }

  @Override
  public void handleJsonArray(JSONArray array) {
      // A null or empty result keeps the current list on screen.
      if (array == null || array.length() == 0) {
          // 空结果也要结束刷新状态，否则无法再次加载
          if (activity.refreshing) {
              activity.refreshing = false;
              activity.refreshLayout.setRefreshing(false);
          }
          activity.loading = false;
          return;
      }

      // The list is replaced, not appended, so each response shows only its own plans.
      activity.planList.clear();

      for (int i = 0; i < array.length(); i ++) {
          PlanInfoUnit unit = new PlanInfoUnit(array.optJSONObject(i));
          activity.planList.add(unit);
      }
      activity.adapter.setPlans(activity.planList);
      activity.adapter.notifyDataSetChanged();

      if (activity.refreshing) {
          activity.refreshing = false;
          activity.refreshLayout.setRefreshing(false);
          ToastHelper.getInstance().showToastRes(R.string.refresh_complete);
      }

      // loading is cleared on every path so the next loadPlans call goes through.
      activity.loading = false;
  }
}
