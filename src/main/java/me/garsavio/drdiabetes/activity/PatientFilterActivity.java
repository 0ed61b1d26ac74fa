/*
 * Lets the user pick how many recent days to filter patients by (3, 7 or 30) and hands that number
 * back to the caller as the "result" extra. On creation it restores the last saved choice by
 * replaying the matching click handler, so the highlight and the confirm view match the stored
 * value. Confirm returns the selection; the clear menu action returns -1.
 */
package me.garsavio.drdiabetes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.toolkit.PreferenceUtils;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.Constants;

public class PatientFilterActivity extends G7Activity {

    TextView inThreeDaysText;
    TextView inOneMonthText;
    TextView inOneWeekText;
    TextView confirmText;

    /**
     * -1 means no range chosen; the three handlers set 3, 7 or 30.
     */
    int selectedDays = -1;

    private void loadLastFilter() {
        // Read from the per-user preference file with default -1. A stored value other than 3, 7
        // or 30 is kept in selectedDays but no option is highlighted. Example: a stored 7 calls
        // onClickInOneWeek, which colors the week option red and enables confirm.
        selectedDays = (Integer)PreferenceUtils.getPreferenceFromFile(this,
                Constants.getUserKey(), "last_patient_filter", -1);

        if (selectedDays == 3) {
            onClickInThreeDays(inThreeDaysText);
        } else if (selectedDays == 7) {
            onClickInOneWeek(inOneWeekText);
        } else if (selectedDays == 30) {
            onClickInOneMonth(inOneMonthText);
        }
    }

    /**
     * Hands selectedDays back as "result" with RESULT_OK and closes the screen, so the caller sees
     * -1 after a clear.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("result", selectedDays);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onClickConfirm(View view) {
        returnResult();
    }

    /**
     * Each option handler sets all three colors, not just its own, so a previous highlight goes
     * back to black_2.
     */
    public void onClickInOneMonth(View view) {
        inThreeDaysText.setTextColor(getResources().getColor(R.color.black_2));
        inOneWeekText.setTextColor(getResources().getColor(R.color.black_2));
        inOneMonthText.setTextColor(getResources().getColor(R.color.red_2));

        selectedDays = 30;
        confirmText.setEnabled(true);
    }

    public void onClickInOneWeek(View view) {
        inThreeDaysText.setTextColor(getResources().getColor(R.color.black_2));
        inOneWeekText.setTextColor(getResources().getColor(R.color.red_2));
        inOneMonthText.setTextColor(getResources().getColor(R.color.black_2));

        selectedDays = 7;
        confirmText.setEnabled(true);
    }

    public void onClickInThreeDays(View view) {
        inThreeDaysText.setTextColor(getResources().getColor(R.color.red_2));
        inOneWeekText.setTextColor(getResources().getColor(R.color.black_2));
        inOneMonthText.setTextColor(getResources().getColor(R.color.black_2));

        selectedDays = 3;
        confirmText.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_filter);

        setHomeUpEnabled(true);

        // Needs the views from the layout, so it comes after setContentView.
        loadLastFilter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clear, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear) {
            // -1 means no filter
            selectedDays = -1;
            returnResult();
        }

        return super.onOptionsItemSelected(item);
    }
}
