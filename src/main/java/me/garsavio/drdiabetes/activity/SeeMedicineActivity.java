/*
 * Shows one patient's medicine records for a date as a list grouped by day, with the patient
 * header and a target progress bar scrolling above them as list headers. onCreate reads the
 * patient id and date from the intent, builds the headers and adapter, then binds the patient and
 * requests the medicine status. Pull-to-refresh repeats the request. The response sets the
 * progress bar from the target and the checked count, and turns the record array into day titles
 * interleaved with records for the adapter.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G6Title;
import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.adapter.MedicineRecordAdapter;
import me.garsavio.drdiabetes.chat.ChatActivity;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.MedicineRecord;
import me.garsavio.drdiabetes.model.PatientUnitdb;
import me.garsavio.drdiabetes.model.Target;
import me.garsavio.drdiabetes.view.TargetProgressHolder;
import me.garsavio.drdiabetes.view.UserHeaderHolder;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeeMedicineActivity extends G7Activity {

    PatientUnitdb patient;
    String date;

    UserHeaderHolder userHeaderHolder;

    TargetProgressHolder targetProgressHolder;

    SwipeRefreshLayout refreshLayout;

    ListView drugUseListView;
    /**
     * Holds a mixed list of G6Title day headings and MedicineRecord rows.
     */
    MedicineRecordAdapter adapter;

    /**
     * Records an analytics event, then opens a chat with this patient, passing the patient id
     * under the key k1.
     */
    public void onContactClicked(View v){
        MobclickAgent.onEvent(SeeMedicineActivity.this, "click_contact_patient");
        launchActivity(ChatActivity.class, "k1", patient.id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_medicine);
        setHomeUpEnabled(true);

        patient = PatientUnitdb.findById(this, getIntent().getStringExtra("id"));
        date = getIntent().getStringExtra("date");

        initViews();
        loadData();
    }

    /**
     * Holds the most recent request; each load replaces it.
     */
    Operation operation;

    private void loadMedicine(String date){
        operation = new Operation(
                UrlHelper.getMedicineStatusUrl(date, patient.id),
                null, new OperationCallback(this) {
            @Override
            public void handleError(VolleyError error) {
                super.handleError(error);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void handleJsonObject(JSONObject object) {
                // The spinner stops before parsing begins, for any successful response.
                refreshLayout.setRefreshing(false);

                Target target = new Target(object);
                int checked = object.optInt("checked");
                // checked comes from the response and is 0 when absent; the total passed is always
                // 1.
                targetProgressHolder.bindTarget(target, checked, 1);

                JSONArray drugUseArray = object.optJSONArray("data");
                ArrayList<Object> result = new ArrayList<Object>();
                // A missing or empty array leaves the adapter's earlier items on screen.
                if (drugUseArray != null && drugUseArray.length() != 0) {
                    String currentDate = null;
                    // A G6Title is inserted whenever a record's date differs from the previous
                    // record's. Dates A, A, B give title A, two records, title B, one record. A
                    // date that returns after another date gets a second title.
                    for (int i = 0; i < drugUseArray.length(); ++i) {
                        MedicineRecord innerItem = new MedicineRecord(drugUseArray.optJSONObject(i));
                        if (currentDate == null || !currentDate.equals(innerItem.date)) {
                            result.add(new G6Title(innerItem.date));
                            currentDate = innerItem.date;
                        }
                        result.add(innerItem);
                    }
                    adapter.setItems(result);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        sendRequestWithDialog(operation);
    }

    /**
     * All headers are added before setAdapter, which older Android versions require. Their order
     * is padding, user header, padding, progress bar.
     */
    private void initViews(){
        adapter = new MedicineRecordAdapter();

        drugUseListView.setHeaderDividersEnabled(true);

        View padding = new View(this);
        // A spacer row 20 pixels high.
        padding.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 20));
        drugUseListView.addHeaderView(padding);

        ViewGroup userHeader = (ViewGroup) View.inflate(this, R.layout.layout_user_header, null);
        userHeaderHolder = new UserHeaderHolder(userHeader);

        // Added as not selectable, so tapping the header does nothing in the list.
        drugUseListView.addHeaderView(userHeader, null, false);
        padding = new View(this);
        padding.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 20));
        drugUseListView.addHeaderView(padding);

        ViewGroup targetProgress = (ViewGroup) View.inflate(this, R.layout.layout_target_progress, null);
        targetProgressHolder = new TargetProgressHolder(targetProgress);
        targetProgressHolder.setGradientColors(0xFF7CDC97, 0xFF60D8B4);
        drugUseListView.addHeaderView(targetProgress, null, false);

        drugUseListView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMedicine(date);
            }
        });
    }

    private void loadData(){
        // userHeaderHolder exists only after initViews, which onCreate calls first.
        userHeaderHolder.bindUser(patient);
        loadMedicine(date);
    }
}
