/*
 * Relays the outcome of the hemoglobin record request. A JSON object response is passed to the
 * holding PatientHemoglobinRecordActivity's parseRecords. Errors go to the base OperationCallback
 * handling for the activity given to the constructor.
 */
package me.garsavio.drdiabetes.activity;

import com.android.volley.VolleyError;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.OperationCallback;

import org.json.JSONObject;

class PatientHemoglobinRecordCallback extends OperationCallback {
    final PatientHemoglobinRecordActivity recordActivity;

    PatientHemoglobinRecordCallback(PatientHemoglobinRecordActivity patientHemoglobinRecordActivity, G7Activity g7Activity) {
        super(g7Activity);
        this.recordActivity = patientHemoglobinRecordActivity;
    }

    @Override
    public void handleError(VolleyError error) {
        super.handleError(error);
    }

    @Override
    public void handleJsonObject(JSONObject response) {
        this.recordActivity.parseRecords(response);
    }
}
