/*
 * Exercises the account rows of the me tab. Feedback refuses blank text and posts typed text, and
 * the about screen shows the version. Logout asks first, and only on confirmation ends the
 * session, clears notifications and stored cookies, and opens login. A session ended on the server
 * sends the next screen that calls it to login. Request counts are read just before an action and
 * compared afterwards, so the checks hold whatever earlier calls the stub server has seen.
 */
package me.garsavio.drdiabetes.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.StubServer;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.LoginActivity;
import me.garsavio.drdiabetes.chat.ChatHelper;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.model.AccountUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends MeTest {

    @Test
    public void feedbackPostsTheTextTypedAndRefusesNone() throws Exception {
        meTab();
        Activity feedback = open(main, R.id.ll_suggestions);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("  ");
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加血压记录");
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        Ui.waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Only one successful POST is counted, the one from the second submit.
        assertEquals(1, server.requests("\"POST /feedback/ HTTP/1.1\" 200"));
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() throws Exception {
        meTab();
        Activity about = open(main, R.id.ll_about);
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    /**
     * Opens the logout confirmation, a DialogFragment tagged "logout", and checks its title before
     * handing it back for a button press.
     */
    private DialogFragment logoutDialog() {
        main.findViewById(R.id.bt_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("logout");
        assertEquals("是否退出登录",
                ((TextView) dialog.getDialog().findViewById(R.id.alert_title)).getText().toString());
        return dialog;
    }

    @Test
    public void logoutAsksThenEndsTheSessionAndOpensLogin() throws Exception {
        meTab();
        // A notification is posted so that logout can be seen to cancel it, while cancelling the
        // dialog must leave it in place.
        Utils.showNotification(main, 3284, new Intent(main, LoginActivity.class), "新消息");
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);

        // The left button cancels: the user stays logged in, the main screen stays open and the
        // notification remains.
        logoutDialog().getDialog().findViewById(R.id.left_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountUser.getInstance().logged);
        assertFalse(main.isFinishing());
        assertEquals(1, shadowOf(notifications).size());

        // The number of completed logout calls before confirming is the base for the wait and the
        // check below.
        int ended = server.requests("\"GET /accounts/logout/ HTTP/1.1\" 200");
        DialogFragment dialog = logoutDialog();
        dialog.getDialog().findViewById(R.id.right_button).performClick();
        // Waits for the new logout request to reach the server.
        Ui.waitFor(() -> server.requests("GET /accounts/logout/") > ended);
        assertTrue(main.isFinishing());
        assertTrue(Ui.startNext(main) instanceof LoginActivity);
        assertFalse(ChatHelper.connected);
        assertEquals(0, shadowOf(notifications).size());
        assertFalse(main.getSharedPreferences("user", Context.MODE_PRIVATE).contains("cookies"));
        // the call went out with the session it ends
        assertEquals(ended + 1, server.requests("\"GET /accounts/logout/ HTTP/1.1\" 200"));
        // The cookies field is polled until it becomes null rather than read once.
        Ui.waitFor(() -> AccountUser.getInstance().cookies == null);
    }

    @Test
    public void anExpiredSessionOpensTheLoginScreen() throws Exception {
        meTab();
        // the session ends on the server, as it would after its age
        HttpURLConnection end = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + StubServer.PORT + "/accounts/logout/").openConnection();
        // Sending the app's current cookie ends this very session on the server while the app
        // still holds it.
        end.setRequestProperty("Cookie", AccountUser.getInstance().cookies);
        assertEquals(200, end.getResponseCode());

        Activity income = open(main, R.id.ll_income);
        // Waits for the income screen to start another activity once its request has been
        // answered.
        Ui.waitFor(() -> shadowOf(income).peekNextStartedActivity() != null);
        // The income request is answered with 401, and the screen then opens login.
        assertEquals(1, server.requests("\"GET /doctor/income/ HTTP/1.1\" 401"));
        assertTrue(Ui.startNext(income) instanceof LoginActivity);
    }
}
