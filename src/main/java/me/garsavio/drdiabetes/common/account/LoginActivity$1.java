package me.garsavio.drdiabetes.common.account;

import com.android.volley.VolleyError;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.common.ToastHelper;

import org.json.JSONObject;

/**
 * Callback for the login request. A reply carrying "msg" is shown as a message; any other reply is
 * taken as the logged-in user.
 */
class LoginActivity$1 extends OperationCallback
{
	final LoginActivity loginActivity;

	LoginActivity$1(LoginActivity loginActivity, G7Activity activity)
	{
		super(activity);
		this.loginActivity = loginActivity;
	}

	@Override
	public void handleJsonObject(JSONObject result)
	{
		this.handleResponse((JSONObject)result);
	}

	@Override
	public void handleError(VolleyError error)
	{
		super.handleError(error);
	}

	public void handleResponse(JSONObject result)
	{
		// Only the key's presence is checked, so any "msg" value blocks login.
		if (result.has("msg")) {
			String msg = result.optString("msg");
            ToastHelper.getInstance().showToast(msg);
        } else {
			loginActivity.handleLoginResult(result);
        }
	}


}
