/*
 * Shows a patient's daily step counts for the seven days starting at a given date, together with
 * progress toward an exercise target. onCreate reads the patient id and start date from the
 * intent, builds the header and progress holders, then requests the records; pulling down the
 * swipe layout repeats the same request. The response callback rebuilds the progress bar and the
 * list of day rows, and stops the refresh spinner on success and on error alike. The contact
 * button opens a chat with the same patient id.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.chat.ChatActivity;
import me.garsavio.drdiabetes.common.TimeUtil;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.PatientUnitdb;
import me.garsavio.drdiabetes.view.TargetProgressHolder;
import me.garsavio.drdiabetes.view.UserHeaderHolder;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeeMovementActivity extends G7Activity {

	/**
	 * One list row: a "yyyy-MM-dd" day key from the response and the step count read for that day.
	 */
	class PedometerRecord {
		public String date;
		public int steps;

		public PedometerRecord(String date, int steps) {
			this.date = date;
			this.steps = steps;
		}
	}

	PatientUnitdb patient;
	/**
	 * Start day of the week shown, as "yyyy-MM-dd", taken from the intent and parsed again on
	 * every response.
	 */
	String date;

	@InjectView(R.id.see_movement_record_holder)
	LinearLayout mRecordListView;

	@InjectView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout mSwipeRefreshLayout;

	UserHeaderHolder userHeader;
	TargetProgressHolder targetProgress;

	/**
	 * Adds a full-width, 1-pixel view in the list divider colour to separate rows.
	 */
	private void addDivider(ViewGroup parent) {
		View v = new View(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
		v.setLayoutParams(params);
		v.setBackgroundColor(getResources().getColor(R.color.list_divider));
		parent.addView(v);
	}

	/**
	 * Builds the request from the start date and patient id; both callbacks clear the refresh
	 * spinner, so a failed load does not leave it spinning.
	 */
	private void loadRecords(String date) {
		Operation operation = new Operation(UrlHelper.getMovementRecordUrl(date, patient.id),
				new OperationCallback(this) {

					@Override
					public void handleError(VolleyError error) {
						mSwipeRefreshLayout.setRefreshing(false);
					}

					@Override
					public void handleJsonObject(JSONObject json) {
						showRecords(json);
						mSwipeRefreshLayout.setRefreshing(false);
					}
				});

		sendRequestWithDialog(operation);
	}

	/**
	 * Parses the target, the per-day data and the "hit/total" progress, then redraws the progress
	 * holder and replaces every row in the list.
	 */
	private void showRecords(JSONObject response) {
		String goal = "暂无目标"; // 目标
		int value = 0;

		if (response.has("target")) {
			goal = response.optJSONObject("target").optString("text");
			// With no "target" object, value stays 0, so any non-negative step count gets the
			// completed icon.
			value = response.optJSONObject("target").optInt("value");
		}

		JSONObject data = response.optJSONObject("data");

		Calendar c = Calendar.getInstance();
		try {
			// If the date cannot be parsed, the calendar keeps the current time and the seven days
			// start from now.
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		ArrayList<PedometerRecord> records = new ArrayList<PedometerRecord>();

		// Covers date through date+6; days with no key in "data", or no "data" at all, are skipped,
		// so the list can hold fewer than seven rows.
		for (int i = 0; i < 7; i++) {
			String ymd = TimeUtil.formatDate(c, c.getTime());

			if (data != null && data.has(ymd)) {
				JSONArray daysRecords = data.optJSONArray(ymd);

				int steps = 0;
				try {
					// Only the first entry of a day's array is read; if that entry is missing, the
					// caught exception leaves steps at 0.
					steps = daysRecords.optJSONObject(0).optInt("step");
				} catch (Exception e) {
					e.printStackTrace();
				}

				PedometerRecord record = new PedometerRecord(ymd, steps);
				records.add(record);
			}

			c.add(Calendar.DATE, 1);
		}

		// 运动计划完成进度
		String progress; // 进度值: "已达标:xx次"
		float p; // 进度百分比: 0 ~ 1

		String progressText = response.optString("progress");
		String counts[] = progressText.split("/");
		int hitCount = Integer.parseInt(counts[0]);
		int totalCount = Integer.parseInt(counts[1]);

		progress = "已达标:" + hitCount + "次";
		// For example, "3/7" gives hitCount 3 and totalCount 7, so p is about 0.43; a total of 0
		// gives 0 rather than dividing.
		p = totalCount == 0 ? 0 : hitCount / (float) totalCount;

		targetProgress.setHintsAndRate(goal, progress, p);

		// Clears the rows of the previous load so a refresh does not append a second copy.
		mRecordListView.removeAllViewsInLayout();

		// Walks the list backwards, so the latest day appears at the top; each row is preceded by
		// a divider.
		for (int i = records.size() - 1; i >= 0; --i) {
			ViewGroup v = (ViewGroup) LayoutInflater.from(this).inflate(
					R.layout.item_see_movement, null, false);
			TextView date = (TextView) v.findViewById(R.id.date);
			date.setText(records.get(i).date.replace('-', '.'));

			TextView focusedMovement = (TextView) v
					.findViewById(R.id.textview_focused_movement);
			focusedMovement.setText("步行" + records.get(i).steps + "步");

			ImageView icon = (ImageView) v.findViewById(R.id.icon_completed);

			if (records.get(i).steps >= value) {
				icon.setImageResource(R.drawable.icon_exercise_right);
			} else {
				icon.setImageResource(R.drawable.icon_exercise_wrong);
			}

			addDivider(mRecordListView);
			mRecordListView.addView(v);
		}

		// Closes the last row with a divider, but only when at least one row was drawn.
		if (records.size() >= 1) {
			addDivider(mRecordListView);
		}
	}

	final void refreshData() {
		loadRecords(date);
	}

	@OnClick(R.id.contact_patient)
	public void clickContactPatient(View view) {
		MobclickAgent.onEvent(this, "click_contact_patient");
		launchActivity(ChatActivity.class, "k1",
				patient.id);
	}

	protected void initViews() {
		// User header
		ViewGroup layout = (ViewGroup) findViewById(R.id.see_movement_name_holder);
		userHeader = new UserHeaderHolder(layout);
		userHeader.bindUser(patient);

		// Target progress
		layout = (ViewGroup) findViewById(R.id.see_movement_goal_holder);
		targetProgress = new TargetProgressHolder(layout);
		targetProgress.setGradientColors(0xffa281d0, 0xff5cc9e3);

		mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshData();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_see_movement);
		setHomeUpEnabled(true);

		patient = PatientUnitdb.findById(this, getIntent().getStringExtra("id"));
		date = getIntent().getStringExtra("date");

		initViews();
		refreshData();
	}
}
