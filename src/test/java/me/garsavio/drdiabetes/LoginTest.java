/*
 * Tests the login screen against the stub server. They cover local checks of the phone and
 * password, the server's refusal of a wrong password, how a successful login persists in shared
 * preferences, and which of two overlapping progress requests gets its answer. typeAndLogin builds
 * the screen once per test and reuses it, so several attempts in one test go through the same
 * activity.
 */
package me.garsavio.drdiabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.garsavio.base.network.LoginOperation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.activity.LoginActivity;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.AccountUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    private LoginActivity screen;

    private void typeAndLogin(String phone, String password) {
        // JUnit makes a new instance for each test, so screen is null at the start of every test.
        if (screen == null) {
            screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        }
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.tv_action).performClick();
        // Running the main looper delivers the local validation toasts. Server answers may come
        // later, so those tests wait with Ui.waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void malformedInputGivesItsToastAndStays() {
        // A ten-digit number is refused as a bad phone. Five and twenty-one characters are both
        // refused for length, while the six-character PASSWORD passes.
        typeAndLogin("1380000000", PASSWORD);
        assertEquals(screen.getString(R.string.phone_format_error), ShadowToast.getTextOfLatestToast());
        typeAndLogin(PHONE, "12345");
        assertEquals(screen.getString(R.string.password_length), ShadowToast.getTextOfLatestToast());
        typeAndLogin(PHONE, "123456789012345678901");
        assertEquals(screen.getString(R.string.password_length), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // No started activity means the screen never moved on.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        typeAndLogin(PHONE, "654321");
        Ui.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(AccountUser.getInstance().logged);
    }

    @Test
    public void rightPasswordSavesTheAccountAcrossARestart() throws Exception {
        login();
        // Dropping the singleton makes getInstance rebuild it from storage, as after a process
        // restart.
        AccountUser.clearInstance();
        AccountUser restarted = AccountUser.getInstance();
        assertTrue(restarted.logged);
        assertEquals(PHONE, restarted.username);
        assertEquals("王建华", restarted.name);
        assertTrue(restarted.cookies.startsWith("sessionid="));
        assertFalse("the password is not stored", RuntimeEnvironment.getApplication()
                .getSharedPreferences("user", Context.MODE_PRIVATE).contains("password"));
    }

    /** Two logins sent one after the other: the progress shows for the second, which is answered. */
    @Test
    public void aRequestSentWhileTheProgressShowsIsTheOneAnswered() throws Exception {
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final List<String> answered = new ArrayList<String>();
        // The wrong password is sent first and the right one straight after, without waiting for
        // the first answer.
        for (final String password : new String[] {"654321", PASSWORD}) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("username", PHONE);
            params.put("password", password);
            screen.sendRequestWithProgress(new LoginOperation(UrlHelper.getLoginUrl(), params,
                    new OperationCallback(screen) {
                        @Override
                        public void handleJsonObject(JSONObject json) {
                            answered.add(password);
                        }
                    }), R.string.logining_wait);
        }
        // Once the progress dialog closes, only the second request's callback may have run, so the
        // first request's answer was dropped.
        Ui.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList(PASSWORD), answered);
    }
}
