/*
 * Abstract base for phone-and-password screens that checks the two inputs, copies them into the
 * shared account user, and passes them as a username/password map to a subclass's doLogin. A
 * failed check shows a toast, moves focus to the bad field and stops before any request is made.
 */
package me.garsavio.drdiabetes.common.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.model.AccountUser;

/**
 * Subclasses supply doLogin; the layout, the view fields and the validation are shared.
 */
public abstract class AccountActivity extends G7Activity {

    protected AccountUser accountUser;

    /**
     * Pattern.matches must match the whole string, so only exactly 11 digits pass: "13800138000"
     * passes, while a 10-digit string or one with a "+" fails.
     */
    public static boolean isValidPhone(String phone) {
        return Pattern.matches("[0-9]{11}", phone);
    }

    /**
     * Counts characters, 6 to 20 inclusive: "12345" fails and "123456" passes.
     */
    public static boolean isValidPassword(String password) {
        int length = password.length();
        return length >= 6 && length <= 20;
    }

    EditText phoneInput;

    EditText passwordInput;

    TextView actionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        setHomeUpEnabled(true);
        accountUser = AccountUser.getInstance();
    }

    public void onLoginClick(View view) {
        if (!isValidPhone(phoneInput.getText().toString())) {
            ToastHelper.getInstance().showToastRes(R.string.toast_invalid_phone);
            // Clearing first makes requestFocus move focus back to this field even if it already
            // had it.
            phoneInput.clearFocus();
            phoneInput.requestFocus();
            return;
        }
        // Stored before the password is checked, so a rejected password still leaves the new
        // username on the account user.
        accountUser.username = phoneInput.getText().toString();
        if (!isValidPassword(passwordInput.getText().toString())) {
            ToastHelper.getInstance().showToastRes(R.string.toast_invalid_password);
            passwordInput.clearFocus();
            passwordInput.requestFocus();
            return;
        }
        accountUser.password = passwordInput.getText().toString();
        Map params = new HashMap();
        params.put("username", accountUser.username);
        params.put("password", accountUser.password);
        doLogin(params);
    }

    /**
     * Receives the validated username and password under the keys "username" and "password".
     */
    protected abstract void doLogin(Map<String, String> params);

}
