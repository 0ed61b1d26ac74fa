package me.garsavio.drdiabetes.patientmanage.pedometer;

import com.android.volley.VolleyError;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.OperationCallback;

import org.json.JSONObject;

class SeeMovementActivity$2 extends OperationCallback {
	final SeeMovementActivity activity;

	SeeMovementActivity$2(SeeMovementActivity activity, G7Activity host) {
		super(host);
		this.activity = activity;
	}

	@Override
	public void handleError(VolleyError error) {
		// An error only stops the spinner, so the rows drawn earlier stay on screen.
		this.activity.refreshLayout.setRefreshing(false);
	}

	@Override
	public void handleJsonObject(JSONObject response) {
		handleResponse((JSONObject) response);
	}

	/**
	 * Rows are drawn before the spinner stops. Both the success and error paths stop it.
	 */
	public void handleResponse(JSONObject data) {
		SeeMovementActivity.dispatchRecords(this.activity, data);
		this.activity.refreshLayout.setRefreshing(false);
	}
}
