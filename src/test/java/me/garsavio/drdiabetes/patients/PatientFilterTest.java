package me.garsavio.drdiabetes.patients;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.activity.PatientFilterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class PatientFilterTest extends AppTest {

    /** Opens the filter from the patients tab's menu item, picks with the view id, returns. */
    private static void filter(MainActivity main, int id, boolean clear) {
        shadowOf(main).clickMenuItem(R.id.action_filter);
        Intent request = shadowOf(main).peekNextStartedActivity();
        Activity screen = Ui.startNext(main);
        assertEquals(PatientFilterActivity.class, screen.getClass());
        if (clear) {
            shadowOf(screen).clickMenuItem(R.id.action_clear);
        } else {
            Patients.click(screen, id);
            Patients.click(screen, R.id.confirm);
        }
        ShadowActivity done = shadowOf(screen);
        shadowOf(main).receiveResult(request, done.getResultCode(), done.getResultIntent());
    }

    @Test
    public void theRangeReloadsTheListAndHoldsAfterARestart() throws Exception {
        MainActivity main = login();
        ListView list = Patients.open(main, 5);
        filter(main, R.id.in_three_days, false);
        Ui.waitFor(() -> list.getAdapter().getCount() == 1 + 2);

        main = Patients.restart();
        ListView again = Patients.open(main, 2);
        assertEquals(2, server.requests("GET /patients/recent/3/"));
        filter(main, 0, true);
        Ui.waitFor(() -> again.getAdapter().getCount() == 1 + 5);
    }
}
