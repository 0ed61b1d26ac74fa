/*
 * Shows one patient's blood-glucose readings over seven days, with a progress bar measured against
 * the patient's target. onCreate reads the patient id and start date from the intent, builds the
 * header and progress holders, and fills the chart with seven empty day units. It then requests
 * the glucose status. The response fills those same units in place, totals their low, normal and
 * high counts for the progress bar, and redraws the chart. Pull-to-refresh repeats the request for
 * the same start date.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.base.network.WebScheduler;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.chat.ChatActivity;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.GlucoseRecordUnit;
import me.garsavio.drdiabetes.model.PatientUnitdb;
import me.garsavio.drdiabetes.model.Target;
import me.garsavio.drdiabetes.view.GlucoseGroupView;
import me.garsavio.drdiabetes.view.TargetProgressHolder;
import me.garsavio.drdiabetes.view.UserHeaderHolder;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeeGlucoseActivity extends G7Activity {

    /**
     * The start date from the intent, as year-month-day text. It is the chart's first day and the
     * date sent to the server on every load.
     */
    String date;
    PatientUnitdb patient;

    GlucoseGroupView glucoseGroupView;

    SwipeRefreshLayout refreshLayout;

    UserHeaderHolder userHeaderHolder;
    TargetProgressHolder targetProgressHolder;

    /**
     * Records an analytics event, then opens a chat with this patient, passing the patient id
     * under the key k1.
     */
    public void clickContactPatient(View v){
        MobclickAgent.onEvent(SeeGlucoseActivity.this, "click_contact_patient");
        launchActivity(ChatActivity.class, "k1", patient.id);
    }

    protected void initViews(){
        ViewGroup userHeader = (ViewGroup) findViewById(R.id.layout_user_header);
        userHeaderHolder = new UserHeaderHolder(userHeader);
        userHeaderHolder.bindUser(patient);

        ViewGroup targetProgress = (ViewGroup) findViewById(R.id.layout_target_progress);
        targetProgressHolder = new TargetProgressHolder(targetProgress);
        targetProgressHolder.setGradientColors(0xFF4CA8E8, 0xFF58CAED);

        // Refresh reuses the field date, so a pull always reloads the same week.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGlucose(date);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_glucose);
        setHomeUpEnabled(true);

        // The patient must be resolved before initViews, because initViews binds it into the
        // header.
        patient = PatientUnitdb.findById(this, getIntent().getStringExtra("id"));
        date = getIntent().getStringExtra("date");

        initViews();

        // The chart must hold its seven units before loadData, because the response handler only
        // fills units that are already in the chart.
        setupWeekData();

        loadData();
    }

    /**
     * Calendar months are zero-based, hence the +1, so March (held as 2) prints as 03. Each part
     * is zero-padded to give yyyy-MM-dd.
     */
    private String formatDate(Calendar calendar){
        return String.format("%04d-%02d-%02d",
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    private GlucoseRecordUnit createRecordUnit(String date){
        GlucoseRecordUnit unit = new GlucoseRecordUnit();
        unit.date = date;
        // Characters 5 to 9 of a yyyy-MM-dd string are the month and day, so a date ending -03-07
        // gets the label 03-07.
        unit.label = date.substring(5, 10);
        return unit;
    }

    /**
     * Splits date on hyphens into year, month and day. A date without three numeric parts throws
     * here.
     */
    private void setupWeekData(){
        Calendar calendar = Calendar.getInstance();
        String[] items = date.split("-");
        calendar.set(Calendar.YEAR, Integer.parseInt(items[0]));
        calendar.set(Calendar.MONTH, Integer.parseInt(items[1]) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(items[2]));

        // The span is date..date+6, the week SeeMovementActivity shows for the same date.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        ArrayList<GlucoseRecordUnit> result = new ArrayList<GlucoseRecordUnit>();
        // Walks backwards, so element 0 is date+6 and element 6 is date itself.
        for (int i=0;i<7;i++) {
            result.add(createRecordUnit(formatDate(calendar)));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        glucoseGroupView.setData(result);
    }

    /**
     * The parameter shadows the field, and every caller passes the field, so each request uses the
     * same start date.
     */
    private void loadGlucose(final String date){
        Operation operation = new Operation(UrlHelper.getGlucoseStatusUrl(date, patient.id), null, new OperationCallback() {
            @Override
            public void handleJsonObject(JSONObject object) {
                // The thresholds are loaded before any unit applies its records.
                GlucoseRecordUnit.loadThresholds(object.optJSONObject("target"));
                JSONObject rawGlucoseData = object.optJSONObject("data");
                int lowCount = 0, normalCount = 0, highCount = 0;
                for (GlucoseRecordUnit unit : (ArrayList<GlucoseRecordUnit>) glucoseGroupView.getGlucoseRecords()) {
                    // Each unit looks up its own day by its yyyy-MM-dd key. A day missing from the
                    // response gives a null array.
                    JSONArray array = rawGlucoseData.optJSONArray(unit.date);
                    unit.applyRecords(SeeGlucoseActivity.this, array);
                    // Counts are summed across all seven days. For example, 3 low, 10 normal and 2
                    // high readings give a total of 15 for the progress bar.
                    lowCount += unit.lowCount;
                    normalCount += unit.normalCount;
                    highCount += unit.highCount;
                }
                // The units were changed in place, so the chart is only asked to redraw.
                glucoseGroupView.invalidate();

                Target target = new Target(object);
                targetProgressHolder.bindTargetAndLevels(target, (lowCount + highCount + normalCount), lowCount, normalCount, highCount);
                refreshLayout.setRefreshing(false);
                ToastHelper.getInstance().showToastRes(R.string.toast_refresh);
            }

            @Override
            public void handleError(VolleyError error) {
                super.handleError(error);
                refreshLayout.setRefreshing(false);
            }
        });
        // The spinner is turned on before the request is queued; both paths turn it off.
        refreshLayout.setRefreshing(true);
        WebScheduler.getInstance().addRequest(operation);
    }

    private void loadData(){
        loadGlucose(date);
    }
}
