package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.adapter.PlanInfoAdapter;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.PlanInfoUnit;

/**
 * 历史方案界面
 */
public class HistoryPlanActivity extends G7Activity implements AdapterView.OnItemClickListener {

    SwipeRefreshLayout refreshLayout;

    ListView listView;


    PlanInfoAdapter adapter;

    String planId;
    ArrayList planList;
    private Operation operation;
    boolean refreshing = false;
    boolean loading = false;
    boolean canLoad = true;

    /**
     * 初始化界面
     */
    private void initView() {
        planList = new ArrayList();

        adapter = new PlanInfoAdapter();

        // Pull-to-refresh marks the load as a refresh, so the callback stops the spinner and shows
        // a toast.
        refreshLayout.setOnRefreshListener(new HistoryPlanActivity$1(this));

        listView.setEmptyView(findViewById(R.id.tv_empty));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The operation is built once with planId, so initView must run after onCreate reads the
        // "id" extra.
        operation = new Operation(UrlHelper.getProgramHistoryUrl(planId), new HistoryPlanActivity$2(this));
    }

    /**
     * 加载历史方案
     */
    final void loadPlans() {
        // Returns early only while a request is in flight and loading is still allowed. Otherwise
        // the flags are reset and a request goes out.
        if (canLoad && loading) {
            return;
        }

        loading = true;
        canLoad = true;

        sendRequest(operation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_plan);
        setHomeUpEnabled(true);
        planId = getIntent().getStringExtra("id");
        initView();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Position i indexes planList directly, which matches because the list view has no header
        // views.
        launchActivity(PlanDetailActivity.class, "id", planId, "is_history", 1, "program_id",
                ((PlanInfoUnit) planList.get(i)).planId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plans reload every time the screen returns to the foreground.
        loadPlans();
    }

}
