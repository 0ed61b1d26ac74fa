/*
 * Sets the patient filter to three days and sees five patients shrink to two. It restarts the app
 * and checks the stored range is requested again, then clears it back to all five.
 */
package me.garsavio.drdiabetes.patients;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;

import org.junit.Test;

public class PatientFilterTest extends AppTest {

    @Test
    public void theRangeReloadsTheListAndHoldsAfterARestart() throws Exception {
        MainActivity main = login();
        ListView list = Patients.open(main, 5);
        Patients.filter(main, R.id.in_three_days);
        // Row counts include the header row.
        Ui.waitFor(() -> list.getAdapter().getCount() == 1 + 2);

        main = Patients.restart();
        ListView again = Patients.open(main, 2);
        // The second three-day request came after the restart, so the range was kept.
        assertEquals(2, server.requests("GET /patients/recent/3/"));
        Patients.filter(main, R.id.action_clear);
        Ui.waitFor(() -> again.getAdapter().getCount() == 1 + 5);
    }
}
