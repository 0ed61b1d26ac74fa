package me.garsavio.drdiabetes.patients;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PatientListTest extends AppTest {

    @Test
    public void theRecentPatientsShowWithTheirFields() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.main_tv_tab_patient).performClick();
        ListView list = (ListView) main.findViewById(R.id.patient_list);
        Ui.waitFor(() -> list.getAdapter().getCount() == 1 + 5);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(1);
        assertEquals("张建国", text(row, R.id.patient_name));
        assertEquals("今天", text(row, R.id.patient_last_visit_time));
        assertEquals("男", text(row, R.id.patient_sex));
        assertEquals("2型糖尿病", text(row, R.id.patient_diabetes_type));
        Ui.screenshot(main, "patient_list");
    }

    private static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }
}
