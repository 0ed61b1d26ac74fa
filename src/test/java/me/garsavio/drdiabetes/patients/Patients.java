package me.garsavio.drdiabetes.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.activity.PatientFilterActivity;
import me.garsavio.drdiabetes.activity.PlanDetailActivity;
import me.garsavio.drdiabetes.activity.WelcomeActivity;
import me.garsavio.drdiabetes.chat.ChatHelper;
import me.garsavio.drdiabetes.chat.MessageHandler;
import me.garsavio.drdiabetes.database.DiabetesDb;
import me.garsavio.drdiabetes.model.AccountUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Steps the patients tests share: the patients tab, a restart, a view's text. */
final class Patients {
    private Patients() {
    }

    /** Clicks the patients tab; returns its list once it holds rows patients (plus the header row). */
    static ListView open(MainActivity main, int rows) throws Exception {
        main.findViewById(R.id.main_tv_tab_patient).performClick();
        ListView list = (ListView) main.findViewById(R.id.patient_list);
        Ui.waitFor(() -> list.getAdapter().getCount() == 1 + rows);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Ends the process as AppTest does and starts the app again from its launcher. */
    static MainActivity restart() {
        ChatHelper.closeClient(RuntimeEnvironment.getApplication());
        MessageHandler.callbacks.clear();
        DiabetesDb.closeInstance();
        AccountUser.clearInstance();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return (MainActivity) Ui.startNext(welcome);
    }

    /** Clicks a view and lets ButterKnife's one-click-a-frame guard pass. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    /** Opens the filter from the patients tab's menu item, picks the range id (or action_clear), returns. */
    static void filter(MainActivity main, int id) {
        shadowOf(main).clickMenuItem(R.id.action_filter);
        Intent request = shadowOf(main).peekNextStartedActivity();
        Activity screen = Ui.startNext(main);
        assertEquals(PatientFilterActivity.class, screen.getClass());
        if (id == R.id.action_clear) {
            shadowOf(screen).clickMenuItem(id);
        } else {
            click(screen, id);
            click(screen, R.id.confirm);
        }
        ShadowActivity done = shadowOf(screen);
        shadowOf(main).receiveResult(request, done.getResultCode(), done.getResultIntent());
    }

    /** From the main screen: the patients tab, then the row-th patient's plan screen (row 1 is the first). */
    static PlanDetailActivity plan(MainActivity main, int row) throws Exception {
        ListView list = open(main, 5);
        list.performItemClick(list.getChildAt(row), row, 0);
        return (PlanDetailActivity) Ui.startNext(main);
    }

    /** The day so many days from today, as the server writes it. */
    static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    /**
     * Pulls the SwipeRefreshLayout down by a third of the screen and lets go, as a finger would.
     * The spinner then calls the screen's listener at the end of its animation, which runs in
     * frames that the host doesn't draw: the listener is called here in its place.
     */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        long now = SystemClock.uptimeMillis();
        float[] ys = {50, 100, 300, 500};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, action, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 500, 0));
        assertTrue("the pull starts the spinner", layout.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Pulls the patient list down past its refresh height and lets go. */
    static void pull(ListView list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
