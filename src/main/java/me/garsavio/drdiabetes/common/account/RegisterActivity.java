package me.garsavio.drdiabetes.common.account;

import android.os.Bundle;

import java.util.Map;

import me.garsavio.base.network.LoginOperation;

import org.json.JSONObject;

public class RegisterActivity extends AccountActivity
{
    /**
     * Keeps only the cookies and session age; missing keys fall back to defaults instead of
     * throwing. Unlike login, no session is saved here.
     */
    public void handleRegisterResult(JSONObject data) {
        accountUser.cookies = data.optString("cookies");
        accountUser.session = data.optLong("session_age");
        launchActivity(ActivateActivity.class, new Object[0]);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionView.setText(2131361906);
	}

    @Override
	protected void doLogin(Map<String,String> params) {
        // Reuses the doLogin hook but posts to the registration endpoint.
        LoginOperation op =  new LoginOperation("/accounts/register_ex/", params, new RegisterActivity$1(this, this));
        sendRequestWithProgress(op, 2131361816);
	}
}
