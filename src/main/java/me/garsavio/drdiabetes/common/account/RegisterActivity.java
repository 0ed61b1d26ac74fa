/*
 * Sends the account form to "/accounts/register_ex/" through a LoginOperation. On a JSON reply it
 * copies the returned cookies and session age onto the shared accountUser, then opens
 * ActivateActivity. RegisterCallback treats every JSON body as success. A 403 error shows a
 * phone-already-registered toast, and other errors go to the base handler.
 */
package me.garsavio.drdiabetes.common.account;

import android.os.Bundle;

import com.android.volley.VolleyError;

import java.util.Map;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.LoginOperation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.ToastHelper;

import org.json.JSONObject;

public class RegisterActivity extends AccountActivity
{
    /**
     * optString and optLong give "" and 0 when a key is missing, so a reply without them still
     * opens the activation screen.
     */
    public void handleRegisterResult(JSONObject data) {
        accountUser.cookies = data.optString("cookies");
        accountUser.session = data.optLong("session_age");
        launchActivity(ActivateActivity.class, new Object[0]);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionView.setText(R.string.label_register_action);
	}

    @Override
	protected void doLogin(Map<String,String> params) {
        LoginOperation op =  new LoginOperation("/accounts/register_ex/", params, new RegisterCallback(this, this));
        sendRequestWithProgress(op, R.string.prompt_registering);
	}

    static class RegisterCallback extends OperationCallback
    {
        final RegisterActivity registerActivity;

        RegisterCallback(RegisterActivity registerActivity, G7Activity activity)
        {
            super(activity);
            this.registerActivity = registerActivity;
        }

        @Override
        public void handleJsonObject(JSONObject result)
        {
            this.handleResponse(result);
        }

        @Override
        public void handleError(VolleyError error)
        {
            // The null check covers errors that carry no HTTP response, such as a timeout; those
            // fall through to the base handler.
            if ((error.networkResponse) != null && (error.networkResponse.statusCode == 403))
            {
                ToastHelper.getInstance().showToastRes(R.string.toast_phone_registered);
            }
            else
            {
                super.handleError(error);
            }
        }

        public void handleResponse(JSONObject result)
        {
            registerActivity.handleRegisterResult(result);
        }
    }
}
