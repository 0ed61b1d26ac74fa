/*
 * Change-password screen: onCreate sets the layout, and onClickSubmit checks the input before
 * anything is sent. The old password only has to be non-empty, while the new one must pass
 * LoginActivity.isPasswordValid. A failed check shows a toast, moves focus to the faulty field and
 * sends nothing. A passing pair goes out as one request behind a progress indicator, and only a
 * successful JSON answer toasts and closes the screen.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;

import org.json.JSONObject;

/**
 * Posts the old password and a new one of 6 to 20 characters. The server's own message
 * (a 400 answer) is shown when it refuses, e.g. a wrong old password.
 */
public class ChangePasswordActivity extends G7Activity {

    @InjectView(R.id.et_old_password)
    EditText oldPasswordEdit;

    @InjectView(R.id.et_new_password)
    EditText newPasswordEdit;

    @OnClick(R.id.tv_change_password_submit)
    public void onClickSubmit(View view) {
        // Neither value is trimmed, so spaces count toward the length and are sent as typed.
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();

        // The old password is checked first, so when both are bad only its message shows.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastHelper.getInstance().showToastRes(R.string.change_password_old_empty);
            oldPasswordEdit.requestFocus();
        } else if (!LoginActivity.isPasswordValid(newPassword)) {
            ToastHelper.getInstance().showToastRes(R.string.password_length);
            newPasswordEdit.requestFocus();
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("old_password", oldPassword);
            params.put("new_password", newPassword);
            // R.string.change_password_sending is passed as the text of the progress shown while
            // the request runs.
            sendRequestWithProgress(new Operation(UrlHelper.getChangePasswordUrl(), params,
                    new OperationCallback(this) {

                        @Override
                        public void handleJsonObject(JSONObject data) {
                            ToastHelper.getInstance().showToastRes(R.string.change_password_success);
                            // This code calls finish only in the success handler, so any other
                            // outcome leaves the screen open with the typed values.
                            finish();
                        }
                    }), R.string.change_password_sending);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setHomeUpEnabled(true);
    }
}
