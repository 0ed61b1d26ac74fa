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
	public void onSuccess(Object result)
	{
		this.handleResponse((JSONObject)result);
	}

	@Override
	public void onError(VolleyError error)
	{
		// networkResponse is null when no reply arrived, so it is checked first. A 403 shows its
		// own message instead of the base handling.
		if ((error.networkResponse) != null && (error.networkResponse.statusCode == 403))
		{
            ToastHelper.getInstance().showRes(2131361822);
		}
		else
		{
			super.onError(error);
		}
	}

	public void handleResponse(JSONObject result)
	{
        // Every successful reply counts as a registration; there is no "msg" check as in login.
        registerActivity.handleRegisterResult(result);
	}


}
