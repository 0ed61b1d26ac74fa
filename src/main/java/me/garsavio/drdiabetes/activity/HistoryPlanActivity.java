/*
 * Shows a patient's past treatment plans in a pull-to-refresh list and opens a plan's details when
 * it is tapped. onCreate reads the patient id and builds one reusable request. onResume and each
 * swipe call loadPlans, which sends that request. PlansCallback then fills planList and the
 * adapter and updates the loading, refreshing and canLoad flags it shares with the activity. The
 * listener and callback are static classes that hold the activity in a field.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.adapter.PlanInfoAdapter;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.PlanInfoUnit;

import org.json.JSONArray;

/**
 * 历史方案界面
 */
public class HistoryPlanActivity extends G7Activity implements AdapterView.OnItemClickListener {

    /**
     * Package-private so HistoryPlanActivity$$ViewInjector can assign it and null it on reset.
     */
    SwipeRefreshLayout refreshLayout;

    ListView listView;


    PlanInfoAdapter adapter;

    String patientId;
    /**
     * Holds PlanInfoUnit items in the same order as the list rows, and the item click handler
     * depends on that order.
     */
    ArrayList planList;
    private Operation operation;
    /**
     * refreshing is true only while a swipe-started load is pending. loading marks a request in
     * flight. canLoad is cleared after a failure that was not a refresh.
     */
    boolean refreshing = false;
    boolean loading = false;
    boolean canLoad = true;

    /**
     * 初始化界面
     */
    private void initView() {
        planList = new ArrayList();

        adapter = new PlanInfoAdapter();

        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        listView.setEmptyView(findViewById(R.id.tv_empty));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The operation is built once with patientId, so initView must run after onCreate reads the
        // "id" extra.
        operation = new Operation(UrlHelper.getProgramHistoryUrl(patientId), new PlansCallback(this));
    }

    /**
     * 加载历史方案
     */
    final void loadPlans() {
        // Returns early only when both flags are true. After a non-refresh error sets canLoad to
        // false, the next call goes through and sets canLoad back to true.
        if (canLoad && loading) {
            return;
        }

        loading = true;
        canLoad = true;

        // The same Operation built in initView is sent again on every load.
        sendRequest(operation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_plan);
        setHomeUpEnabled(true);
        patientId = getIntent().getStringExtra("id");
        initView();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The position indexes planList directly, which matches because the list view has no header
        // views.
        launchActivity(PlanDetailActivity.class, "id", patientId, "is_history", 1, "program_id",
                ((PlanInfoUnit) planList.get(position)).planId);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPlans();
    }

    static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final HistoryPlanActivity activity;

        RefreshListener(HistoryPlanActivity activity) { this.activity = activity; }

        @Override
        public void onRefresh() {
            activity.refreshing = true;
            activity.loadPlans();
        }
    }

    static class PlansCallback extends OperationCallback {
        final HistoryPlanActivity activity;

        PlansCallback(HistoryPlanActivity activity) { this.activity = activity; }

        @Override
        public void handleError(VolleyError volleyError) {
            super.handleError(volleyError);

            if (activity.refreshing) {
                activity.refreshing = false;
                // Only a swipe turns the spinner on, so only this branch has to stop it.
                activity.refreshLayout.setRefreshing(false);
            } else {
                activity.canLoad = false;
            }

            activity.loading = false;
        }

        @Override
        public void handleJsonArray(JSONArray array) {
            // An empty or missing array leaves the previous planList and adapter contents on
            // screen.
            if (array == null || array.length() == 0) {
                // 空结果也要结束刷新状态，否则无法再次加载
                if (activity.refreshing) {
                    activity.refreshing = false;
                    activity.refreshLayout.setRefreshing(false);
                }
                activity.loading = false;
                return;
            }

            // Clearing first makes each successful load replace the rows instead of appending to
            // them.
            activity.planList.clear();

            for (int i = 0; i < array.length(); i ++) {
                // optJSONObject gives null for an entry that is not an object, and that null is
                // passed to PlanInfoUnit as is.
                PlanInfoUnit unit = new PlanInfoUnit(array.optJSONObject(i));
                activity.planList.add(unit);
            }
            activity.adapter.setPlans(activity.planList);
            activity.adapter.notifyDataSetChanged();

            if (activity.refreshing) {
                activity.refreshing = false;
                activity.refreshLayout.setRefreshing(false);
                // The completion toast appears only for loads the user started by swiping.
                ToastHelper.getInstance().showToastRes(R.string.refresh_complete);
            }

            activity.loading = false;
        }
    }
}
