/*
 * Shows how complete a patient's health record is and links to its three detail screens. onCreate
 * reads the patient id from the Intent and starts a request for the progress URL; when the JSON
 * arrives, the callback wraps it in a HealthRecord and bindRecord writes the total percentage and
 * each section's status. The three click handlers open the detail activities for the same patient
 * id.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.HealthRecord;
import me.garsavio.drdiabetes.widget.ProgressBar;

import org.json.JSONObject;

public class PatientHealthRecordActivity extends G7Activity {

    ProgressBar progressBar;
    TextView percentText;
    TextView basicInfoProgressText;
    TextView inspectionProgressText;
    TextView medicineProgressText;

    private int patientId;

    /**
     * A total of 45 shows "45%" and sets the bar rate to 0.45f; a section counts as complete only
     * at exactly 100.
     */
    private void bindRecord(HealthRecord record) {
        percentText.setText(record.totalProgress + "%");
        progressBar.setRate(record.totalProgress / 100.0f);

        basicInfoProgressText.setText(record.userProfileProgress == 100 ? R.string.complete : R.string.incomplete);
        inspectionProgressText.setText(record.inspectionProgress == 100 ? R.string.complete : R.string.incomplete);
        medicineProgressText.setText(record.medicineProgress == 100 ? R.string.complete : R.string.incomplete);
    }

    private void loadHealthRecord() {
        Operation operation = new Operation(UrlHelper.getProgressUrl(patientId),
                new OperationCallback(this) {

                    @Override
                    public void handleError(VolleyError err) {
                        super.handleError(err);
                    }

                    @Override
                    public void handleJsonObject(JSONObject jsonObject) {
                        // Runs only when the request delivers a JSON object; handleError only
                        // defers to the base callback and does not touch these views.
                        HealthRecord record = new HealthRecord(jsonObject);
                        bindRecord(record);
                    }
        });

        sendRequestWithDialog(operation);
    }

    public void onClickBasicInfomation(View view) {
        launchActivity(PatientBasicInfoActivity.class, "id", patientId);
    }

    public void onClickHemoglobinRecord(View view) {
        launchActivity(PatientHemoglobinRecordActivity.class, "id", patientId);
    }

    public void onClickMyMedinePlan(View view) {
        launchActivity(PatientMedicinePlanActivity.class, "id", patientId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_health_record);

        setHomeUpEnabled(true);

        // The id arrives here as a string extra, while patientId is passed on as an int;
        // PatientBasicInfoActivity reads it with getIntExtra.
        patientId = Integer.parseInt(getIntent().getStringExtra("id"));

        loadHealthRecord();
    }
}
