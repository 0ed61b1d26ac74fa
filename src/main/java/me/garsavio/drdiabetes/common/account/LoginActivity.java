package me.garsavio.drdiabetes.common.account;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import me.garsavio.base.network.LoginOperation;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.chat.ChatHelper;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.AccountUser;

import org.json.JSONObject;

/**
 * Login screen. A successful reply replaces this screen with the main one.
 */
public class LoginActivity extends AccountActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903064);

        accountUser = AccountUser.getInstance();
        actionView.setText(2131361880);
    }

    @Override
    protected void doLogin(Map<String,String> map){
        LoginOperation op = new LoginOperation(UrlHelper.getLoginUrl(), map, new LoginActivity$1(this, this));
        sendRequestWithProgress(op, 2131361810);
    }

    /**
     * Runs only for replies without a "msg" key. The session is saved before the main screen
     * opens, and finish() keeps back from returning here.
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
        // Paired with the onResume call above.
        MobclickAgent.onPause(this);
    }
}
