/*
 * Checks the first patient row's fields against the stub data and waits for its portrait. It then
 * closes the server and restarts to show the five patients are still listed.
 */
package me.garsavio.drdiabetes.patients;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;
import java.util.Calendar;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;

import org.junit.Test;

public class PatientListTest extends AppTest {

    @Test
    public void theRecentPatientsShowAndAreKeptForTheNextStart() throws Exception {
        MainActivity main = login();
        ListView list = Patients.open(main, 5);
        // Child 0 is the header row, so child 1 is the first patient.
        View row = list.getChildAt(1);
        assertEquals("张建国", Patients.text(row, R.id.patient_name));
        assertEquals("男", Patients.text(row, R.id.patient_sex));
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1958) + "岁", Patients.text(row, R.id.patient_age));
        assertEquals("2型糖尿病", Patients.text(row, R.id.patient_diabetes_type));
        // 今天 is expected for a visit dated today.
        assertEquals("今天", Patients.text(row, R.id.patient_last_visit_time));
        assertEquals("完成度79%", Patients.text(row, R.id.patient_completeness));
        // Volley's image loader hands its pictures over 100 ms later
        Ui.waitFor(() -> {
            // Each poll advances the main looper 100 ms so the delayed image delivery can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((ImageView) row.findViewById(R.id.patient_portrait)).getDrawable() != null;
        });

        // With the server closed, the rows after the restart can only come from what the first run
        // kept.
        server.close();
        MainActivity again = Patients.restart();
        ListView kept = (ListView) again.findViewById(R.id.patient_list);
        assertEquals(1 + 5, kept.getAdapter().getCount());
    }
}
