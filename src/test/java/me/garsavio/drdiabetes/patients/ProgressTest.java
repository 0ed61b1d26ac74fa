/*
 * Each test logs in, opens a plan detail through Patients.plan, taps one of its three buttons and
 * takes the screen that click starts. It then waits until the stub server's data has filled the
 * views before checking texts and rows against that data. Dates are built with Patients.day, whose
 * argument is an offset in days from today. Every screen's contact button must open ChatActivity
 * with "101" in the "k1" extra.
 */
package me.garsavio.drdiabetes.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.StubServer;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.PlanDetailActivity;
import me.garsavio.drdiabetes.chat.ChatActivity;
import me.garsavio.base.g6g7.G6Title;
import me.garsavio.drdiabetes.model.GlucoseRecordUnit;
import me.garsavio.drdiabetes.model.MedicineRecord;
import me.garsavio.drdiabetes.view.GlucoseGroupView;

import org.junit.Test;

/** The glucose, medicine and movement of 张建国's current week (from 6 days ago), opened from his plan. */
public class ProgressTest extends AppTest {

    /**
     * The button is clicked only after the pager's adapter reports four pages and the main looper
     * has run its queued work, so the page holding the button has been built; Ui.startNext then
     * returns the activity the click launched.
     */
    private Activity open(int button) throws Exception {
        PlanDetailActivity plan = Patients.plan(login(), 1);
        ViewPager pager = (ViewPager) plan.findViewById(R.id.vp_plan_detail);
        Ui.waitFor(() -> pager.getAdapter().getCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewById(button).performClick();
        return Ui.startNext(plan);
    }

    /**
     * getNextStartedActivity takes the next launch recorded for this screen, so it must be called
     * right after the contact click.
     */
    private static void contactOpensTheChat(Activity screen) {
        Patients.click(screen, R.id.contact_patient);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("101", chat.getStringExtra("k1"));
    }

    @Test
    public void glucoseShowsTheWeeksRecordsAgainstTheTarget() throws Exception {
        Activity screen = open(R.id.plan_detail_glucose);
        View root = screen.getWindow().getDecorView();
        // The lower target number is filled only once the screen's data has arrived, so the checks
        // below see loaded values.
        Ui.waitFor(() -> !Patients.text(root, R.id.target_lower_num).isEmpty());
        assertEquals("张建国", Patients.text(root, R.id.user_header_name));
        assertEquals("每天测空腹及早餐后血糖", Patients.text(root, R.id.target_hint));
        List<GlucoseRecordUnit> days = ((GlucoseGroupView) screen.findViewById(R.id.see_glucose_group)).getGlucoseRecords();
        // Index 6 holds the date six days ago, so the list runs from the latest day back;
        // values[0] is a day's first reading.
        assertEquals(Patients.day(-6), days.get(6).date);
        assertEquals(6.5f, days.get(6).values[0], 0.001);
        assertEquals(7.7f, days.get(0).values[0], 0.001);
        contactOpensTheChat(screen);

        // a reload that can't reach the server stops its spinner
        server.close();
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) screen.findViewById(R.id.see_glucose_refresh);
        Patients.pull(refresh);
        Ui.waitFor(() -> !refresh.isRefreshing());
        // The field gets a running server again, because the closed one answers nothing.
        server = new StubServer();
    }

    @Test
    public void medicineShowsTheWeeksDosesByDay() throws Exception {
        Activity screen = open(R.id.plan_detail_medicine);
        ListView list = (ListView) screen.findViewById(R.id.see_medicine_list);
        // More than four items means at least one day row follows the four header rows.
        Ui.waitFor(() -> list.getAdapter().getCount() > 4);
        View root = screen.getWindow().getDecorView();
        assertEquals("二甲双胍加睡前胰岛素", Patients.text(root, R.id.target_hint));
        assertTrue(Patients.text(root, R.id.target_recorded_num).startsWith("记录：7天"));
        // after the four header rows: the first day's title, then its three doses
        assertEquals(Patients.day(-6), ((G6Title) list.getAdapter().getItem(4)).title);
        assertEquals("二甲双胍缓释片 0.5g", ((MedicineRecord) list.getAdapter().getItem(5)).medText);
        // Index 8 is the next day's title: 4 headers, then 1 title at 4 and 3 doses at 5 to 7.
        assertEquals(Patients.day(-5), ((G6Title) list.getAdapter().getItem(8)).title);
        contactOpensTheChat(screen);
    }

    @Test
    public void movementShowsTheWeeksStepsAgainstTheTarget() throws Exception {
        Activity screen = open(R.id.plan_detail_movement);
        ViewGroup rows = (ViewGroup) screen.findViewById(R.id.see_movement_record_holder);
        Ui.waitFor(() -> rows.getChildCount() > 0);
        View root = screen.getWindow().getDecorView();
        assertEquals("每天步行6000步", Patients.text(root, R.id.target_hint));
        // seven days, latest first, each under a divider, and one divider below
        assertEquals(15, rows.getChildCount());
        assertEquals(Patients.day(0).replace('-', '.'), Patients.text(rows.getChildAt(1), R.id.date));
        assertEquals("步行1897步", Patients.text(rows.getChildAt(1), R.id.textview_focused_movement));

        Patients.pull((SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_layout));
        // Two requests mean the first load plus the one the pull started.
        Ui.waitFor(() -> server.requests("/pedometer_records/") == 2);
        contactOpensTheChat(screen);
    }
}
