/*
 * Opens the first patient's current plan, whose weeks are pager pages. It checks that a page's
 * glucose and steps buttons start their screens with id 101 and that week's start date. It also
 * checks that the history and health record buttons pass id 101. next takes the next started
 * intent off the plan screen's queue and checks its target class.
 */
package me.garsavio.drdiabetes.patients;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.HistoryPlanActivity;
import me.garsavio.drdiabetes.activity.PatientHealthRecordActivity;
import me.garsavio.drdiabetes.activity.PlanDetailActivity;
import me.garsavio.drdiabetes.activity.SeeGlucoseActivity;
import me.garsavio.drdiabetes.activity.SeeMovementActivity;

import org.junit.Test;

public class PlanDetailTest extends AppTest {

    private static Intent next(PlanDetailActivity plan, Class<?> type) {
        // getNextStartedActivity removes the intent, so each call sees the one after.
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void thePlansWeeksArePagesWhoseButtonsOpenThatWeeksProgress() throws Exception {
        PlanDetailActivity plan = Patients.plan(login(), 1);
        ViewPager pager = (ViewPager) plan.findViewById(R.id.vp_plan_detail);
        // plan 1003 of 张建国 runs from 20 days ago to 7 days ahead: four weeks, the third is this one
        Ui.waitFor(() -> pager.getAdapter().getCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        // The plan opens on the current week, index 2 of pages 0 to 3.
        assertEquals(2, pager.getCurrentItem());

        pager.findViewById(R.id.plan_detail_glucose).performClick();
        Intent glucose = next(plan, SeeGlucoseActivity.class);
        assertEquals("101", glucose.getStringExtra("id"));
        // Weeks start 20 days ago: -20, -13, -6, +1, so page 2 starts six days back.
        assertEquals(Patients.day(-6), glucose.getStringExtra("date"));

        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewById(R.id.plan_detail_movement).performClick();
        // Page 3 starts one day ahead.
        assertEquals(Patients.day(1), next(plan, SeeMovementActivity.class).getStringExtra("date"));

        Patients.click(plan, R.id.tv_history_plan);
        assertEquals("101", next(plan, HistoryPlanActivity.class).getStringExtra("id"));
        Patients.click(plan, R.id.tv_health_record);
        assertEquals("101", next(plan, PatientHealthRecordActivity.class).getStringExtra("id"));
    }
}
