/*
 * Lists a patient's past plans and opens a plan's detail screen when a row is tapped. setupViews
 * builds one request for the patient's plan history. onResume and pull-to-refresh both send it
 * through loadPlans. PlansCallback replaces the whole list with each response and uses the
 * refreshing, loading and hasMore flags to decide whether to stop the spinner and show a toast.
 */
package me.garsavio.drdiabetes.patientmanage.planprogress;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.activity.PlanDetailActivity;
import me.garsavio.drdiabetes.adapter.PlanInfoAdapter;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.PlanInfoUnit;

import org.json.JSONArray;

public class HistoryPlanActivity extends G7Activity implements AdapterView.OnItemClickListener {
    SwipeRefreshLayout refreshLayout;
    ListView listView;

    PlanInfoAdapter adapter;
    ArrayList<PlanInfoUnit> plans;
    /**
     * Built once in setupViews and resent unchanged, so every load asks for the same history URL.
     */
    private Operation request;
    /**
     * refreshing marks a load started by a pull, so the callback stops the spinner. loading is
     * true while a request is outstanding. hasMore is cleared by a failed load that was not a
     * refresh.
     */
    boolean refreshing = false;
    boolean loading = false;
    boolean hasMore = true;
    String patientId;

    private void setupViews() {
        this.plans = new ArrayList<PlanInfoUnit>();
        this.adapter = new PlanInfoAdapter();
        this.refreshLayout.setOnRefreshListener(new PlansRefreshListener(this));
        this.listView.setEmptyView(this.findViewById(R.id.patient_query_no_result));
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);

        request = new Operation(UrlHelper.getProgramHistoryUrl(patientId), new PlansCallback(this));
    }

    final void loadPlans() {
        // Sends the request when hasMore is false or no load is running, and sets both flags to
        // true. With hasMore true and a load in progress, the call does nothing, so a second
        // trigger is dropped while one is pending.
        if (!hasMore || !loading) {
            this.loading = true;
            this.hasMore = true;
            this.sendRequest(this.request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_query_layout);
        this.setHomeUpEnabled(true);

        this.patientId = getIntent().getStringExtra("id");
        setupViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes plans, the same list handed to the adapter. The patient id, is_history
        // 1 and that plan's planId go to the detail screen.
        this.launchActivity(PlanDetailActivity.class, "id", this.patientId, "is_history", 1, "program_id", this.plans.get(position).planId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Loads on every resume, including the first one after onCreate, so returning from a
        // detail screen fetches the list again.
        this.loadPlans();
    }

    static class PlansRefreshListener
            implements SwipeRefreshLayout.OnRefreshListener
    {
        final HistoryPlanActivity activity;

        PlansRefreshListener(HistoryPlanActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh()
        {
            // Set before loading so the callback knows to stop the spinner and show the
            // refresh-done toast.
            this.activity.refreshing = true;
            this.activity.loadPlans();
        }
    }

    static class PlansCallback extends OperationCallback {
        final HistoryPlanActivity activity;

        PlansCallback(HistoryPlanActivity activity) {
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

        public void applyPlans(JSONArray result) {
            // Clears and refills the same plans list the adapter holds, so each response fully
            // replaces the earlier rows.
            this.activity.plans.clear();
            for (int i = 0; i < result.length(); i++) {
                PlanInfoUnit unit = new PlanInfoUnit(result.optJSONObject(i));
                this.activity.plans.add(unit);
            }
            this.activity.adapter.setPlans(this.activity.plans);
            this.activity.adapter.notifyDataSetChanged();
            if (this.activity.refreshing) {
                this.activity.refreshing = false;
                this.activity.refreshLayout.setRefreshing(false);
                ToastHelper.getInstance().showToastRes(R.string.refresh_done);
            }
            this.activity.loading = false;
        }

        @Override
        public void handleJsonArray(JSONArray response) {
            applyPlans(response);
        }
    }
}
