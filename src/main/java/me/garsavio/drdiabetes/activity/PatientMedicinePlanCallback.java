/*
 * Relays the outcome of the medicine plan request. A JSON object response goes to the holding
 * PatientMedicinePlanActivity's showPlan. Errors go to the base OperationCallback handling for the
 * activity passed to the constructor.
 */
package me.garsavio.drdiabetes.activity;

import com.android.volley.VolleyError;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.OperationCallback;

import org.json.JSONObject;

class PatientMedicinePlanCallback extends OperationCallback {
    final PatientMedicinePlanActivity planActivity;

    PatientMedicinePlanCallback(PatientMedicinePlanActivity patientMedicinePlanActivity,G7Activity g7Activity) {
        super(g7Activity);
        this.planActivity = patientMedicinePlanActivity;
    }

    @Override
    public void handleError(VolleyError error) {
        super.handleError(error);
    }

    @Override
    public void handleJsonObject(JSONObject response) {
        this.planActivity.showPlan(response);
    }
}
