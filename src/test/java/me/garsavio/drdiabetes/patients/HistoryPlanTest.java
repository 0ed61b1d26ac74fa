/*
 * Goes from the first patient's current plan to his past plans and checks the first row's dates
 * and medicine text. It pulls to refresh until the "刷新完成" toast. It then opens that past plan,
 * which must have two week pages and stand on the last one. The history button must be hidden, and
 * plan 1002 must have been fetched once.
 */
package me.garsavio.drdiabetes.patients;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.PlanDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HistoryPlanTest extends AppTest {

    @Test
    public void thePastPlansRefreshOnAPullAndOpenInThePlanScreen() throws Exception {
        PlanDetailActivity current = Patients.plan(login(), 1);
        Patients.click(current, R.id.tv_history_plan);
        Activity history = Ui.startNext(current);
        ListView list = (ListView) history.findViewById(R.id.list_view);
        // Two past plans; idling lets the list lay out its rows before getChildAt(0).
        Ui.waitFor(() -> list.getAdapter().getCount() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View latest = list.getChildAt(0);
        // The dates are relative to today: 34 days ago to 21 days ago, each year-month-day, joined
        // by ~.
        assertEquals(Patients.day(-34) + "~" + Patients.day(-21), Patients.text(latest, R.id.plan_info_time));
        assertEquals("用药：二甲双胍加睡前胰岛素", Patients.text(latest, R.id.plan_info_medicine));

        Patients.pull((SwipeRefreshLayout) history.findViewById(R.id.srl_refresh));
        Ui.waitFor(() -> "刷新完成".equals(ShadowToast.getTextOfLatestToast()));

        list.performItemClick(latest, 0, 0);
        Activity plan = Ui.startNext(history);
        ViewPager pager = (ViewPager) plan.findViewById(R.id.vp_plan_detail);
        // plan 1002 ran two weeks
        Ui.waitFor(() -> pager.getAdapter().getCount() == 2);
        // Index 1 of two pages: the last week.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, plan.findViewById(R.id.tv_history_plan).getVisibility());
        // The plan screen requested plan 1002 exactly once.
        assertEquals(1, server.requests("GET /plans/1002/"));
    }
}
