package me.garsavio.drdiabetes.common.account;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import me.garsavio.base.network.LoginOperation;
import me.garsavio.drdiabetes.common.MainActivity;
import me.garsavio.drdiabetes.common.UrlHelper;

import org.json.JSONObject;

/**
 * Login screen. A successful reply replaces this screen with the main one.
 */
public class LoginActivity extends AccountActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903064);

        user = AccountUser.getInstance();
        actionView.setText(2131361880);
    }

    @Override
    protected void doLogin(Map<String,String> map){
        LoginOperation op = new LoginOperation(UrlHelper.getLoginUrl(), map, new LoginActivity$1(this, this));
        sendOperation(op, 2131361810);
    }

    /**
     * Runs only for replies without a "msg" key. The session is saved before the main screen
     * opens, and finish() keeps back from returning here.
     */
    public void handleLoginResult(JSONObject res){
        user.updateFromJson(res);
        user.saveSession();
        openActivity(MainActivity.class);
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
