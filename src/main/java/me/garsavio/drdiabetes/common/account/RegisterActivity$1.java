package me.garsavio.drdiabetes.common.account;

import com.android.volley.VolleyError;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.common.ToastHelper;

import org.json.JSONObject;

class RegisterActivity$1 extends OperationCallback
{
	final RegisterActivity registerActivity;

	RegisterActivity$1(RegisterActivity registerActivity, G7Activity activity)
	{
		super(activity);
		this.registerActivity = registerActivity;
	}

	@Override
	public void handleJsonObject(JSONObject result)
	{
		this.handleResponse((JSONObject)result);
	}

	@Override
	public void handleError(VolleyError error)
	{
		// networkResponse is null when no reply arrived, so it is checked first. A 403 shows its
		// own message instead of the base handling.
		if ((error.networkResponse) != null && (error.networkResponse.statusCode == 403))
		{
            ToastHelper.getInstance().showToastRes(2131361822);
		}
		else
		{
			super.handleError(error);
		}
	}

	public void handleResponse(JSONObject result)
	{
        // Every successful reply counts as a registration; there is no "msg" check as in login.
        registerActivity.handleRegisterResult(result);
	}


}
