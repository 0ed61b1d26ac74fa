/*
 * Splash screen that shows its layout for 1500 ms and then opens the login screen or the main
 * screen, depending on whether the account user is logged in. It finishes itself after routing.
 * The delayed task is dropped if the activity is destroyed before it runs.
 */
package me.garsavio.drdiabetes.common;

import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.activity.LoginActivity;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.model.AccountUser;

public class WelcomeActivity extends G7Activity {

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Bound to the main looper, so goToNextScreen runs on the UI thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToNextScreen();
            }
        }, 1500);
    }

    /**
     * finish after launching keeps the splash screen out of the back stack, so back from the next
     * screen does not return here.
     */
    final void goToNextScreen() {
        if (!AccountUser.getInstance().logged) {
            launchActivity(LoginActivity.class);
        } else {
            launchActivity(MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving within the delay routes nowhere.
        handler.removeCallbacksAndMessages(null);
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

}
