/*
 * Opens the health record of the first patient in the list from his plan screen and follows its
 * three parts. These are basic info, the HbA1c list with one entry's detail and photo, and the
 * medicine plan. The open helper clicks a part on the record screen kept in the field and starts
 * whatever that click launched. This lets each part be reached from the same record activity.
 */
package me.garsavio.drdiabetes.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import java.util.Calendar;

import me.garsavio.base.g6g7.G6Title;
import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.PatientHemoglobinDetailActivity;
import me.garsavio.drdiabetes.activity.PlanDetailActivity;
import me.garsavio.drdiabetes.model.MedicineManager;
import me.garsavio.drdiabetes.view.ViewPhotoActivity;

import org.junit.Test;

/** 张建国's health record, opened from his plan, and the screens its rows open. */
public class HealthRecordTest extends AppTest {

    /**
     * Set by the test before open is called; open reads it.
     */
    private Activity record;

    /**
     * Patients.click idles the main looper after the click, then the queued intent is started.
     */
    private Activity open(int row) {
        Patients.click(record, row);
        return Ui.startNext(record);
    }

    @Test
    public void theRecordsPartsOpenBasicInfoHba1cAndTheMedicinePlan() throws Exception {
        PlanDetailActivity plan = Patients.plan(login(), 1);
        Patients.click(plan, R.id.tv_health_record);
        record = Ui.startNext(plan);
        View root = record.getWindow().getDecorView();
        // The percent text changes after loading; "100%" is the value expected for a complete
        // record.
        Ui.waitFor(() -> "100%".equals(Patients.text(root, R.id.percent)));
        assertEquals("已完善", Patients.text(root, R.id.basic_info_progress));

        View info = open(R.id.basic_info_layout).getWindow().getDecorView();
        assertEquals("张建国", Patients.text(info, R.id.name));
        // The age is the current year minus the birth year 1958, followed by 岁.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1958) + "岁", Patients.text(info, R.id.age));
        assertEquals("2009年04月", Patients.text(info, R.id.disease_time));
        assertEquals("糖尿病视眼病,糖尿病周围神经病变", Patients.text(info, R.id.complication));

        Activity hba1c = open(R.id.hemoglobin_record_layout);
        ListView list = (ListView) hba1c.findViewById(R.id.hemoglobin_list);
        // Three HbA1c entries; idling afterwards lets the list lay out rows before getChildAt(0).
        Ui.waitFor(() -> list.getAdapter().getCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = Ui.startNext(hba1c);
        assertEquals(PatientHemoglobinDetailActivity.class, detail.getClass());
        assertEquals("6.9", Patients.text(detail.getWindow().getDecorView(), R.id.hemoglobin_data));
        RecyclerView pictures = (RecyclerView) detail.findViewById(R.id.picture_list);
        // One picture; clicking it starts the photo viewer with the picture's url.
        assertEquals(1, pictures.getAdapter().getItemCount());
        pictures.getChildAt(0).performClick();
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(ViewPhotoActivity.class.getName(), photo.getComponent().getClassName());
        // Only the url's ending is matched.
        assertTrue(photo.getStringExtra("url").endsWith("/files/hba1c_3.png"));
        assertEquals("糖化血红蛋白", String.valueOf(Ui.start(photo).getTitle()));

        Activity medicines = open(R.id.medicine_layout);
        ListView drugs = (ListView) medicines.findViewById(R.id.drug_plan_list);
        // Four rows mixing group headings and medicines: a heading at 0, a medicine at 1, a
        // heading at 2.
        Ui.waitFor(() -> drugs.getAdapter().getCount() == 4);
        assertEquals("口服降糖药", ((G6Title) drugs.getAdapter().getItem(0)).title);
        assertEquals("二甲双胍缓释片", ((MedicineManager) drugs.getAdapter().getItem(1)).medicine);
        assertEquals("胰岛素", ((G6Title) drugs.getAdapter().getItem(2)).title);
    }
}
