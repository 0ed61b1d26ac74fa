/*
 * Runs the login step of the account screen. doLogin wraps the submitted form map in a
 * LoginOperation aimed at the login URL and sends it with a progress prompt. The nested
 * LoginCallback routes the JSON reply either to a toast or to handleLoginResult. On success the
 * shared AccountUser singleton is filled from the reply and marked logged in, the chat client is
 * opened, the main screen is launched and this activity finishes. MobclickAgent is told of each
 * resume and pause.
 */
package me.garsavio.drdiabetes.common.account;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.LoginOperation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.chat.ChatHelper;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.AccountUser;

import org.json.JSONObject;

public class LoginActivity extends AccountActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // accountUser is fetched here so that handleLoginResult has the singleton to fill later.
        accountUser = AccountUser.getInstance();
        actionView.setText(R.string.label_login_action);
    }

    @Override
    protected void doLogin(Map<String,String> map){
        // The same object is passed twice: once as the activity whose result handler the callback
        // calls, and once as the G7Activity the base callback needs.
        LoginOperation op = new LoginOperation(UrlHelper.getLoginUrl(), map, new LoginCallback(this, this));
        sendRequestWithProgress(op, R.string.prompt_logining);
    }

    /**
     * Order matters: the account is parsed and marked logged in before the chat client opens and
     * MainActivity starts, and finish then removes the login screen from the back stack.
     */
    public void handleLoginResult(JSONObject res){
        accountUser.parseAccountJson(res);
        accountUser.markLoggedIn();
        ChatHelper.openClient(DiabetesApp.getInstance());
        launchActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    static class LoginCallback extends OperationCallback
    {
        final LoginActivity loginActivity;

        LoginCallback(LoginActivity loginActivity, G7Activity activity)
        {
            super(activity);
            this.loginActivity = loginActivity;
        }

        @Override
        public void handleJsonObject(JSONObject result)
        {
            this.handleResponse(result);
        }

        @Override
        public void handleError(VolleyError error)
        {
            super.handleError(error);
        }

        public void handleResponse(JSONObject result)
        {
            // A "msg" key marks a failure reply. Its text is shown as a toast and nothing else
            // happens, so the user stays on this screen to try again.
            if (result.has("msg")) {
                String msg = result.optString("msg");
                ToastHelper.getInstance().showToast(msg);
            } else {
                loginActivity.handleLoginResult(result);
            }
        }
    }
}
