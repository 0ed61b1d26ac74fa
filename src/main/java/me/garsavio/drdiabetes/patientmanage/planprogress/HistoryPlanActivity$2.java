package me.garsavio.drdiabetes.patientmanage.planprogress;

import com.android.volley.VolleyError;

import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.model.PlanInfoUnit;

import org.json.JSONArray;

class HistoryPlanActivity$2 extends OperationCallback {
    final HistoryPlanActivity activity;

    HistoryPlanActivity$2(HistoryPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleError(VolleyError error) {
        super.handleError(error);
        if (this.activity.refreshing) {
            this.activity.refreshing = false;
            this.activity.refreshLayout.setRefreshing(false);
        } else {
            this.activity.hasMore = false;
        }
        this.activity.loading = false;
    }

    /**
     * Clears and refills the whole list from the response, so every load is a full reload, never
     * an append.
     */
    public void applyPlans(JSONArray result) {
        this.activity.plans.clear();
        for (int i = 0; i < result.length(); i++) {
            PlanInfoUnit unit = new PlanInfoUnit(result.optJSONObject(i));
            this.activity.plans.add(unit);
        }
        this.activity.adapter.setPlans(this.activity.plans);
        this.activity.adapter.notifyDataSetChanged();
        // Only a pull-to-refresh shows the done toast. Plain loads finish silently.
        if (this.activity.refreshing) {
            this.activity.refreshing = false;
            this.activity.refreshLayout.setRefreshing(false);
            ToastHelper.getInstance().showToastRes(R.string.refresh_done);
        }
        // loading is cleared last on both success and error, which lets the next load start.
        this.activity.loading = false;
    }

    @Override
    public void handleJsonArray(JSONArray response) {
        applyPlans((JSONArray) response);
    }
}
