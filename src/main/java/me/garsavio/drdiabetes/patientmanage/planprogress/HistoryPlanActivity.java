package me.garsavio.drdiabetes.patientmanage.planprogress;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.activity.PlanDetailActivity;
import me.garsavio.drdiabetes.adapter.PlanInfoAdapter;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.PlanInfoUnit;

/**
 * Lists a plan's history entries. Tapping one opens PlanDetailActivity in history mode with that
 * entry's program_id.
 */
public class HistoryPlanActivity extends G7Activity implements AdapterView.OnItemClickListener {
    SwipeRefreshLayout refreshLayout;
    ListView listView;

    PlanInfoAdapter adapter;
    ArrayList<PlanInfoUnit> plans;
    private Operation request;
    /**
     * refreshing marks a pull-to-refresh in flight, and loading marks any request in flight.
     * hasMore turns false after an error outside a refresh.
     */
    boolean refreshing = false;
    boolean loading = false;
    boolean hasMore = true;
    String planId;

    private void setupViews() {
        this.plans = new ArrayList<PlanInfoUnit>();
        this.adapter = new PlanInfoAdapter();
        this.refreshLayout.setOnRefreshListener(new HistoryPlanActivity$1(this));
        this.listView.setEmptyView(this.findViewById(R.id.patient_query_no_result));
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);

        // One operation is built here and reused for every load and refresh.
        request = new Operation(UrlHelper.getProgramHistoryUrl(planId), new HistoryPlanActivity$2(this));
    }

    final void loadPlans() {
        // Starts a request when none is in flight or when hasMore is false. It always resets
        // hasMore to true.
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

        this.planId = getIntent().getStringExtra("id");
        setupViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes plans directly, so plans must be the same list the adapter shows.
        this.launchActivity(PlanDetailActivity.class, "id", this.planId, "is_history", 1, "program_id", this.plans.get(position).planId);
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
        // Plans reload on every resume, including the first one after onCreate.
        this.loadPlans();
    }
}
