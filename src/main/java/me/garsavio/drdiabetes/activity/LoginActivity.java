/*
 * Checks a typed phone number and password, posts them as a login request, and on success stores
 * the account, switches the per-user database, opens the chat client and moves to the main screen.
 * onClickLogin is the entry point: it fills the shared AccountUser singleton and calls
 * requestLogin, whose success callback calls onLoginSuccess. onCreate must run first because it
 * sets accountUser.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.LoginOperation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.chat.ChatHelper;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.common.LogUtil;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.database.DiabetesDb;
import me.garsavio.drdiabetes.model.AccountUser;

import org.json.JSONObject;

public class LoginActivity extends G7Activity {

    EditText phoneInput;
    EditText passwordInput;
    TextView loginAction;

    public static boolean isPhoneNumber(String phone) {
        // Pattern.matches needs the whole string to match, so only exactly eleven ASCII digits
        // pass: "13800138000" is true, while ten or twelve digits or a leading "+" give false.
        String regex = "[0-9]{11}";
        return Pattern.matches(regex, phone);
    }

    /**
     * 密码长度在6到20之间（含6和20）
     */
    public static boolean isPasswordValid(String password) {
        int length = password.length();
        return length >= 6 && length <= 20;
    }

    protected AccountUser accountUser;

    protected void requestLogin(Map params) {
        // The request runs with a progress indicator. Errors are logged and then given to the
        // default callback handling, while a JSON reply goes to onLoginSuccess.
        sendRequestWithProgress(new LoginOperation(UrlHelper.getLoginUrl(), params,
                new OperationCallback(this) {

                    @Override
                    public void handleError(VolleyError error) {
                        LogUtil.logMessage("login operationExecutedFailed");
                        super.handleError(error);
                    }

                    @Override
                    public void handleJsonObject(JSONObject retValue) {
                        LogUtil.logMessage("login operationExecutedSuccess");
                        onLoginSuccess(retValue);
                    }
                }), R.string.logining_wait);
    }

    public void onLoginSuccess(JSONObject jsonObject) {
        // accountUser is the AccountUser singleton, so the username that switchUser reads is taken
        // from this same object after parsing.
        accountUser.parseAccountJson(jsonObject);
        accountUser.markLoggedIn();
        DiabetesDb.switchUser(AccountUser.getInstance().username);
        ChatHelper.openClient(DiabetesApp.getInstance());
        launchActivity(MainActivity.class);
        finish();
    }

    public void onClickLogin(View view) {
        // The phone is checked before the password, so only the first failing field gets a toast.
        // Clearing focus before requesting it moves the cursor back into that field.
        if (isPhoneNumber(phoneInput.getText().toString()) == false) {
            ToastHelper.getInstance().showToastRes(R.string.phone_format_error);
            phoneInput.clearFocus();
            phoneInput.requestFocus();
        } else {
            // The username is stored as soon as the phone passes, even if the password check then
            // fails. The password is stored only once it passes.
            accountUser.username = phoneInput.getText().toString();
            if (isPasswordValid(passwordInput.getText().toString()) == false) {
                ToastHelper.getInstance().showToastRes(R.string.password_length);
                passwordInput.clearFocus();
                passwordInput.requestFocus();
            } else {
                accountUser.password = passwordInput.getText().toString();
                Map params = new HashMap();
                params.put("username", accountUser.username);
                params.put("password", accountUser.password);
                requestLogin(params);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setHomeUpEnabled(true);
        // This must be set before any click, because onClickLogin and onLoginSuccess both write
        // through it.
        accountUser = AccountUser.getInstance();
        loginAction.setText(R.string.login_action_bar);
    }
}
