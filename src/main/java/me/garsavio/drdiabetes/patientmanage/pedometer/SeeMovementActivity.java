/*
 * Shows one patient's step records for a seven-day window, how often the step target was met, and
 * a button that opens a chat with the patient. onCreate loads the patient by the intent's id,
 * reads the start date, builds the header and progress holders, then sends the first request. The
 * swipe listener repeats that request. RecordsCallback renders the response through showRecords
 * and stops the spinner. initViews has to run before a response arrives, because showRecords
 * writes into targetHolder and recordList.
 */
package me.garsavio.drdiabetes.patientmanage.pedometer;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.chat.ChatActivity;
import me.garsavio.drdiabetes.model.PatientUnitdb;
import me.garsavio.drdiabetes.view.TargetProgressHolder;
import me.garsavio.drdiabetes.view.UserHeaderHolder;

import org.json.JSONObject;

public class SeeMovementActivity extends G7Activity {

    LinearLayout recordList;
    protected SwipeRefreshLayout refreshLayout;

    PatientUnitdb patient;
    UserHeaderHolder headerHolder;
    TargetProgressHolder targetHolder;
    /**
     * Start day of the window, parsed as yyyy-MM-dd, taken from the intent's date extra; every
     * request and the seven-day walk in showRecords use it.
     */
    String date;

    /**
     * Appends a full-width line, one pixel high, in the cp_gray_e0 colour; showRecords adds one
     * above each row and one after the last.
     */
    private void addDivider(ViewGroup layout) {
        View divider = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(getResources().getColor(R.color.cp_gray_e0));
        layout.addView(divider);
    }

    private void requestRecords(String date) {
        // The patient comes from this.patient. The response goes to RecordsCallback, which draws
        // the rows and then stops the refresh spinner.
        sendRequest(new Operation(UrlHelper.getMovementRecordUrl(date, this.patient.id), new RecordsCallback(this, this)));
    }

    // lets the response callback reach the private showRecords
    static void dispatchRecords(SeeMovementActivity activity, JSONObject data) {
        activity.showRecords(data);
    }

    private void showRecords(JSONObject data) {
        int target = 0;
        String targetText = "暂无目标";
        // 设置目标
        if (data.has("target")) {
            targetText = data.optJSONObject("target").optString("text");
            target = data.optJSONObject("target").optInt("value");
        }
        JSONObject dataList = data.optJSONObject("data");
        ArrayList<PedometerRecord> mPedometerRecords = new ArrayList<PedometerRecord>();
        Calendar calendar = Calendar.getInstance();
        // If the date fails to parse, the calendar keeps the current time, so the window starts
        // today.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd"); // 日期格式
            Date selectDate = format.parse(date);
            calendar.setTime(selectDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // TODO: 这里需要测试一下，保证日期不错乱
        for(int i = 0; i < 7; i++) {
            String dateStr = Utils.formatDate(calendar, calendar.getTime());
            if(dataList != null && dataList.has(dateStr)) {
                int steps = 0;
                try {
                    // Only the first entry of that day's array is read. A missing array or an
                    // empty one throws here, the exception is caught, and steps stays 0.
                    steps = dataList.optJSONArray(dateStr).optJSONObject(0).optInt("step");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PedometerRecord record = new PedometerRecord(this, dateStr, steps);
                mPedometerRecords.add(record);
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // progress is read as done/total. For "3/7" the holder gets 3 achieved days and a rate of
        // 3/7 ≈ 0.43. A total of 0 gives a rate of 0 instead of a division by zero.
        String[] rateParts = data.optString("progress").split("/");
        int done = Integer.parseInt(rateParts[0]);
        int total = Integer.parseInt(rateParts[1]);
        // 目标完成
        String totalText = "已达标:" + done + "次";
        // 设置UI状态
        targetHolder.setHintsAndRate(targetText, totalText, total == 0 ? 0 : (float)done / total);
        // 设置每日数据
        recordList.removeAllViewsInLayout();
        // Runs backwards so the latest day is at the top. Each row shows its date with dots in
        // place of dashes and gets the pass icon when steps reach the target.
        for (int i = mPedometerRecords.size() - 1; i >= 0; --i) {
            ViewGroup recordLayout = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.pedometer_view, null, false);
            TextView dateTV = (TextView)(recordLayout.findViewById(R.id.pedometer_date));
            dateTV.setText(mPedometerRecords.get(i).date.replace('-', '.'));
            TextView stepsTV = (TextView)recordLayout.findViewById(R.id.pedometer_steps);
            stepsTV.setText("步行" + mPedometerRecords.get(i).steps + "步");
            ImageView mark = (ImageView)recordLayout.findViewById(R.id.pedometer_pass);
            if (mPedometerRecords.get(i).steps >= target) {
                mark.setImageResource(R.drawable.ico_tong);
            } else {
                mark.setImageResource(R.drawable.ico_no);
            }
            addDivider(recordList);
            recordList.addView(recordLayout);
        }
        // The closing divider is added only when at least one row was drawn.
        if (mPedometerRecords.size() >= 1) {
            addDivider(recordList);
        }
    }

    final void refresh() {
        requestRecords(this.date);
    }

    /**
     * Records an analytics event, then opens the chat screen with the patient's id under the key
     * k1.
     */
    public void clickContactPatient(View v) {
        MobclickAgent.onEvent(this, "click_contact_patient");
        launchActivity(ChatActivity.class, "k1", this.patient.id);
    }

    /**
     * Needs patient already loaded and refreshLayout already injected, so onCreate calls it after
     * setContentView and the patient lookup.
     */
    protected void initViews() {
        // patient info
        ViewGroup infoLayout = (ViewGroup)findViewById(R.id.pedometer_header_container);
        this.headerHolder = new UserHeaderHolder(infoLayout);
        this.headerHolder.bindUser(this.patient);

        // progress
        ViewGroup progressLayout = (ViewGroup)findViewById(R.id.pedometer_target);
        this.targetHolder = new TargetProgressHolder(progressLayout);
        this.targetHolder.setGradientColors(0xffa281d0, 0xff5cc9e3);
        this.refreshLayout.setOnRefreshListener(new RecordsRefreshListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_pedometer_layout);
        this.setHomeUpEnabled(true);
        String patientId = getIntent().getStringExtra("id");
        this.patient = PatientUnitdb.findById(this, patientId);
        this.date = getIntent().getStringExtra("date");
        this.initViews();
        this.refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * On a pull, resends the same request for the same start date that onCreate used.
     */
    static class RecordsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final SeeMovementActivity activity;

        RecordsRefreshListener(SeeMovementActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh() {
            this.activity.refresh();
        }
    }

    /**
     * On an error only the spinner is stopped, so the rows from the last successful response stay
     * on screen.
     */
    static class RecordsCallback extends OperationCallback {
        final SeeMovementActivity activity;

        RecordsCallback(SeeMovementActivity activity, G7Activity host) {
            super(host);
            this.activity = activity;
        }

        @Override
        public void handleError(VolleyError error) {
            this.activity.refreshLayout.setRefreshing(false);
        }

        @Override
        public void handleJsonObject(JSONObject response) {
            handleResponse(response);
        }

        public void handleResponse(JSONObject data) {
            SeeMovementActivity.dispatchRecords(this.activity, data);
            this.activity.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * One listed day: the date key as found in the response and the step count read for it.
     */
    static class PedometerRecord {
        final SeeMovementActivity activity;
        public String date; // 日期
        public int steps;   // 步数

        public PedometerRecord(SeeMovementActivity activity, String date, int steps) {
            this.activity = activity;
            this.date = date;
            this.steps = steps;
        }
    }
}
