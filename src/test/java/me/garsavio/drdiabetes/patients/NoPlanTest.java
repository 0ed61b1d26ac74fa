/*
 * Uses the fifth patient, id 105, who has no plan, history, HbA1c record or medicine plan, and
 * checks each screen's empty state. These are zero plan pages, visible empty views, a record at
 * 29% with basic info and inspections incomplete, and the no-medicine-plan text. Each wait is on a
 * request count or a changed text, so the asserts run after the empty response.
 */
package me.garsavio.drdiabetes.patients;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.PlanDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 陈伟 has no plan, no HbA1c record and no medicine plan: each screen shows its empty state. */
public class NoPlanTest extends AppTest {

    @Test
    public void aPatientWithoutPlanOrRecordsShowsTheEmptyStates() throws Exception {
        PlanDetailActivity plan = Patients.plan(login(), 5);
        // The page count is read only once the latest dialog has closed.
        Ui.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ViewPager) plan.findViewById(R.id.vp_plan_detail)).getAdapter().getCount());

        Patients.click(plan, R.id.tv_history_plan);
        Activity history = Ui.startNext(plan);
        // The empty view is read only after the one history request was made.
        Ui.waitFor(() -> server.requests("GET /patients/105/plans/history/") == 1);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_empty).getVisibility());

        Patients.click(plan, R.id.tv_health_record);
        Activity record = Ui.startNext(plan);
        View root = record.getWindow().getDecorView();
        // Waiting for the text to leave 0% lets the load finish before 29% is checked.
        Ui.waitFor(() -> !"0%".equals(Patients.text(root, R.id.percent)));
        assertEquals("29%", Patients.text(root, R.id.percent));
        assertEquals("未完善", Patients.text(root, R.id.basic_info_progress));
        assertEquals("未完善", Patients.text(root, R.id.inspection_progress));

        // The record screen kept in the variable is clicked again for each part.
        Patients.click(record, R.id.hemoglobin_record_layout);
        Activity hba1c = Ui.startNext(record);
        Ui.waitFor(() -> server.requests("GET /patients/105/inspections/") == 1);
        assertEquals(View.VISIBLE, hba1c.findViewById(R.id.empty_holder).getVisibility());

        Patients.click(record, R.id.medicine_layout);
        Activity medicines = Ui.startNext(record);
        Ui.waitFor(() -> medicines.getString(R.string.no_medicine_plan)
                .equals(Patients.text(medicines.getWindow().getDecorView(), R.id.plan_empty_holder)));
    }
}
