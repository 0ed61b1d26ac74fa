/*
 * Activation-code screen for the username held by the shared account user. A 60-second countdown
 * keeps the resend label disabled and shows the seconds left; it starts on create and restarts
 * after each successful resend. Submitting posts the code, and a success response fills the
 * account from the JSON, marks it logged in, opens chat and launches the main screen. Network
 * calls run through sendRequestWithProgress, and errors only show a toast.
 */
package me.garsavio.drdiabetes.common.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.base.network.Operation;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.chat.ChatHelper;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.model.AccountUser;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class ActivateActivity extends G7Activity {

    EditText codeInput;

    TextView resendView;

    private AccountUser accountUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate);
        setHomeUpEnabled(true);
        accountUser = AccountUser.getInstance();
        // Runs 60000 ms in 1000 ms ticks; each tick shows whole seconds left, e.g. 59999 ms
        // becomes "59秒". onFinish restores the enabled label and its colour.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendView.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                resendView.setEnabled(true);
                resendView.setText(R.string.label_resend_activate);
                resendView.setTextColor(getResources().getColor(R.color.primary_blue));
            }
        };
        // Must run after the timer is assigned above, because startCountdown cancels and starts
        // it.
        startCountdown();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from updating resendView after the activity is gone.
        countDownTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private CountDownTimer countDownTimer;

    /**
     * Cancel before start makes a countdown already running begin again from the full 60 seconds.
     */
    final void startCountdown() {
        resendView.setEnabled(false);
        resendView.setTextColor(getResources().getColor(R.color.primary_blue_disabled));
        countDownTimer.cancel();
        countDownTimer.start();
    }

    public void onSubmitClick(View view) {
        // Only empty text is rejected; whitespace is sent as entered.
        if (TextUtils.isEmpty(codeInput.getText())) {
            ToastHelper.getInstance().showToastRes(R.string.toast_invalid_activate);
            return;
        }
        Map params = new HashMap();
        // The username was set earlier on the shared account user.
        params.put("username", accountUser.username);
        params.put("activation_num", codeInput.getText().toString());
        Operation operation = new Operation("/accounts/activate/", params, new OperationCallback(this) {
            @Override
            public void handleError(VolleyError error) {
                ToastHelper.getInstance().showToastRes(R.string.toast_activate_failed);
            }

            @Override
            public void handleJsonObject(JSONObject json) {
                onActivateSuccess(json);
            }

            // Order matters: the account is filled and marked logged in before chat opens and the
            // main screen starts. This activity is not finished here.
            public void onActivateSuccess(JSONObject json) {
                ToastHelper.getInstance().showToastRes(R.string.toast_activate_success);
                AccountUser.getInstance().parseAccountJson(json);
                AccountUser.getInstance().markLoggedIn();
                ChatHelper.openClient(DiabetesApp.getInstance());
                ActivateActivity.this.launchActivity(MainActivity.class);
            }
        });
        sendRequestWithProgress(operation, R.string.prompt_saving);
    }

    /**
     * The label stays clickable until a successful response restarts the countdown, so a failed
     * resend leaves it enabled.
     */
    public void onResendClick(View view) {
        Map params = new HashMap();
        params.put("username", accountUser.username);
        Operation operation = new Operation("/accounts/send_activate_code/", params, new OperationCallback(this) {
            @Override
            public void handleError(VolleyError error) {
                ToastHelper.getInstance().showToastRes(R.string.toast_send_activate_failed);
            }

            @Override
            public void handleJsonObject(JSONObject json) {
                onResendSuccess(json);
            }

            public void onResendSuccess(JSONObject json) {
                ToastHelper.getInstance().showToastRes(R.string.toast_send_activate_success);
                startCountdown();
            }
        });

        sendRequestWithProgress(operation, R.string.prompt_saving);
    }

}
