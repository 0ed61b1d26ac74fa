/*
 * Splash screen that, after a delay, routes to login or, for a logged-in account, switches the
 * local database to that username, opens the chat client and goes to the main screen.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.os.Handler;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.chat.ChatHelper;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.database.DiabetesDb;
import me.garsavio.drdiabetes.model.AccountUser;

public class WelcomeActivity extends G7Activity {

	private Handler handler;

	final void goNextScreen() {
		if (!AccountUser.getInstance().logged) {
			launchActivity(LoginActivity.class);
		} else {
			DiabetesDb.switchUser(AccountUser.getInstance().username);
			ChatHelper.openClient(DiabetesApp.getInstance());
			launchActivity(MainActivity.class);
		}

		// Finishing here keeps the splash out of the back stack, so Back from the next screen does
		// not return to it.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		// Holds the welcome screen for 1500 ms before routing; leaving it sooner routes nowhere.
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				goNextScreen();
			}
		}, 1500);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending delayed post so goNextScreen cannot run after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
	}
}
