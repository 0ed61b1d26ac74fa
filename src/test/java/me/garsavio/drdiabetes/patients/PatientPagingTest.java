/*
 * Replaces the stub server's seed with 25 copies of its first patient, ids 2000 to 2024. Their
 * last visits are 4 to 28 days ago, so none falls in a three-day range. The test scrolls to load a
 * second page and checks that a short page of five ends paging. It pulls to reload only the first
 * page, then filters to three days for an empty list with its text.
 */
package me.garsavio.drdiabetes.patients;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.StubServer;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** The list's paging, pull to refresh and empty text, on 25 patients none of whom came in the last 3 days. */
public class PatientPagingTest extends AppTest {

    @BeforeClass
    public static void twentyFivePatients() throws Exception {
        // The shared server is replaced before any test in this class runs, so each login here
        // sees this seed.
        server.close();
        server = new StubServer(seed -> {
            try {
                JSONArray patients = new JSONArray();
                for (int i = 0; i < 25; i++) {
                    // A round trip through a JSON string copies the patient, so each entry is its
                    // own object.
                    JSONObject p = new JSONObject(seed.getJSONArray("patients").getJSONObject(0).toString());
                    // i = 0 gives id 2000 and day -4; i = 24 gives id 2024 and day -28.
                    patients.put(p.put("id", String.valueOf(2000 + i)).put("last_visit_day", -4 - i));
                }
                seed.put("patients", patients);
            } catch (JSONException e) {
                // JSONException is checked, so it is rethrown unchecked from the lambda.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void pagesEndOnAShortPageRefreshOnAPullAndShowTheEmptyText() throws Exception {
        MainActivity main = login();
        ListView list = Patients.open(main, 20);
        // Selecting row 20 reaches the end of the first 20, which asks for the page at offset 20.
        list.setSelection(20);
        Ui.waitFor(() -> list.getAdapter().getCount() == 1 + 25);
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Reaching the end again asks for no third page: the second page held 5 of its limit of
        // 20, and no request carries offset=25.
        list.setSelection(25);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.requests("GET /patients/recent/-1/?offset=20&limit=20"));
        assertEquals(0, server.requests("offset=25"));

        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        Patients.pull(list);
        // The second first-page request; the first came with opening the tab.
        Ui.waitFor(() -> server.requests("GET /patients/recent/-1/?offset=0&limit=20") == 2);
        // The refresh leaves only the first page: header plus 20.
        Ui.waitFor(() -> list.getAdapter().getCount() == 1 + 20);

        Patients.filter(main, R.id.in_three_days);
        Ui.waitFor(() -> server.requests("GET /patients/recent/3/") == 1);
        Ui.waitFor(() -> main.findViewById(R.id.patient_empty_view).getVisibility() == View.VISIBLE);
        // Only the header row remains.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(main.getString(R.string.no_patients), Patients.text(main.getWindow().getDecorView(), R.id.patient_empty_view));
    }
}
