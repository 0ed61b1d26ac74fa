package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Date;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.adapter.PlanDetailAdapter;
import me.garsavio.drdiabetes.common.TimeUtil;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.PlanDetailUnit;
import me.garsavio.drdiabetes.widget.PagerIndicator;
import me.garsavio.drdiabetes.widget.ProgramIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows a patient's plan week by week, one ViewPager page a week. Extras: "id" (patient id,
 * String); from the history list also "is_history" 1 and "program_id" (int), which show that past
 * plan instead of the current one. It also opens the patient's history plans and health record.
 */
public class PlanDetailActivity extends G7Activity implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.pi_program)
    ProgramIndicator programIndicator;

    @InjectView(R.id.vp_plan_detail)
    ViewPager viewPager;

    @InjectView(R.id.pi_pager)
    PagerIndicator pagerIndicator;

    @InjectView(R.id.tv_history_plan)
    View historyPlanView;

    String patientId;
    ArrayList<PlanDetailUnit> plans = new ArrayList<PlanDetailUnit>();
    PlanDetailAdapter adapter;

    @OnClick(R.id.tv_history_plan)
    public void onClickHistoryPlan(View view) {
        launchActivity(HistoryPlanActivity.class, "id", patientId);
    }

    @OnClick(R.id.tv_health_record)
    public void onClickHealthRecord(View view) {
        launchActivity(PatientHealthRecordActivity.class, "id", patientId);
    }

    /**
     * The weeks replace the pages; the pager then goes to the latest week that has begun, which
     * is also where the program line stops being blue.
     */
    void showPlans(JSONArray array) {
        String today = TimeUtil.formatDate(new Date());
        int current = 0;
        plans.clear();
        for (int i = 0; i < array.length(); i++) {
            PlanDetailUnit unit = new PlanDetailUnit(array.optJSONObject(i));
            plans.add(unit);
            // Both are "yyyy-MM-dd", so the text order is the date order.
            if (unit.startDate.compareTo(today) <= 0) {
                current = i;
            }
        }
        adapter.notifyDataSetChanged();

        pagerIndicator.setCount(plans.size());
        programIndicator.setLastIndex(current);
        if (!plans.isEmpty()) {
            viewPager.setCurrentItem(current, false);
            // setCurrentItem does not report a page that is already current (e.g. page 0).
            onPageSelected(current);
        }
    }

    private void loadPlans(String url) {
        sendRequestWithDialog(new Operation(url, new OperationCallback(this) {
            @Override
            public void handleJsonObject(JSONObject json) {
                // The weeks are in "data" (empty when the patient has no plan).
                showPlans(json.optJSONArray("data"));
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        setHomeUpEnabled(true);

        patientId = getIntent().getStringExtra("id");
        boolean history = getIntent().getIntExtra("is_history", 0) == 1;

        // The See* screens that the pages open take the patient id as their "id".
        adapter = new PlanDetailAdapter(plans, patientId);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        if (history) {
            // Already reached from the history list.
            historyPlanView.setVisibility(View.GONE);
            loadPlans(UrlHelper.getProgramDetailUrl(getIntent().getIntExtra("program_id", 0)));
        } else {
            loadPlans(UrlHelper.getPlanDetailUrl(patientId));
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The adapter's buttons open the screens for the week at this position.
        adapter.setPosition(position);
        pagerIndicator.setIndex(position);
        programIndicator.setSelection(position, adapter.getDateRange(position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
