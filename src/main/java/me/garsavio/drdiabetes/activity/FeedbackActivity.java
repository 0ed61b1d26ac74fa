/*
 * Feedback screen: onClickSubmit trims the text and refuses an empty result with a toast and focus
 * on the field. Otherwise it posts the text behind a progress indicator. Only a successful JSON
 * answer shows the success toast and closes the screen.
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
 * Posts the text typed as "content"; empty text is refused.
 */
public class FeedbackActivity extends G7Activity {

    @InjectView(R.id.et_feedback)
    EditText feedbackEdit;

    @OnClick(R.id.tv_feedback_submit)
    public void onClickSubmit(View view) {
        // Trimming makes input of only spaces count as empty, e.g. "   " becomes "" and is
        // refused. The trimmed text is also what gets sent.
        String content = feedbackEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.getInstance().showToastRes(R.string.feedback_empty);
            feedbackEdit.requestFocus();
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        sendRequestWithProgress(new Operation(UrlHelper.getFeedbackUrl(), params,
                new OperationCallback(this) {

                    @Override
                    public void handleJsonObject(JSONObject data) {
                        ToastHelper.getInstance().showToastRes(R.string.feedback_success);
                        // This code calls finish only here, so the screen and its text stay open
                        // unless the answer succeeds.
                        finish();
                    }
                }), R.string.feedback_sending);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setHomeUpEnabled(true);
    }
}
