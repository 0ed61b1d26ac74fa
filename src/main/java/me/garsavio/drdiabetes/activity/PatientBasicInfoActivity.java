/*
 * Shows one patient's stored profile as read-only text: onCreate records the current year and the
 * patient id from the launching Intent, then showPatientInfo loads the PatientUnitdb row and
 * formats each field into its TextView.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Calendar;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.model.PatientUnitdb;

public class PatientBasicInfoActivity extends G7Activity {

    TextView nameText;
    TextView sexText;
    TextView ageText;
    TextView heightText;
    TextView weightText;
    TextView diabetesTypeText;
    TextView diseaseTimeText;
    TextView complicationText;

    private int currentYear;
    private int patientId;

    /**
     * Fields holding -1 mean unknown and produce an empty string; gender 1 and 0 pick a resource
     * string, and any other gender leaves sexText as the layout set it.
     */
    private void showPatientInfo() {
        PatientUnitdb patient = PatientUnitdb.findById(this, String.valueOf(patientId));

        nameText.setText(patient.alias);

        if (patient.gender == 1) {
            sexText.setText(getResources().getString(R.string.sex_male));
        } else if (patient.gender == 0) {
            sexText.setText(getResources().getString(R.string.sex_female));
        }

        // Age is derived, not stored: a birth year 30 below currentYear shows "30岁"; height 170
        // shows "170cm" and diabetes type 2 shows "2型".
        ageText.setText(patient.birthYear == -1 ? "" : (currentYear - patient.birthYear) + "岁");
        heightText.setText(patient.height == -1 ? "" : String.valueOf(patient.height) + "cm");
        weightText.setText(patient.weight == -1 ? "" : String.valueOf(patient.weight) + "kg");
        diabetesTypeText.setText(patient.diabetesType == -1 ? "" : patient.diabetesType + "型");

        // disease time is stored as "year-month" or just "year"
        if (!TextUtils.isEmpty(patient.diseaseTime)) {
            // Only a two-part split gets a month: "Y-M" becomes "Y年M月", while "Y", or text with
            // extra dashes, shows just the first part plus 年.
            String[] timeArray = patient.diseaseTime.split("-");
            if (timeArray.length == 2) {
                diseaseTimeText.setText(timeArray[0] + "年" + timeArray[1] + "月");
            } else {
                diseaseTimeText.setText(timeArray[0] + "年");
            }
        }

        complicationText.setText(patient.getComplicationNames());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_basic_info);

        setHomeUpEnabled(true);

        Calendar calendar = Calendar.getInstance();
        // Must be set before showPatientInfo, which subtracts the birth year from it.
        currentYear = calendar.get(Calendar.YEAR);

        patientId = getIntent().getIntExtra("id", -1);
        showPatientInfo();
    }
}
