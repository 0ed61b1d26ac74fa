/*
 * Changes the password from the me tab, then proves it on a fresh login screen. An empty old
 * password is refused with no request, and the right old password with a new one closes the
 * screen. After that the old password fails to log in, while the new one succeeds and is kept in
 * AccountUser.
 */
package me.garsavio.drdiabetes.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.LoginActivity;
import me.garsavio.drdiabetes.model.AccountUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Its own class, so its own server: the password it changes stays changed. */
public class PasswordTest extends MeTest {

    /**
     * Fills both fields, taps submit and idles the main looper so the click's work on that thread
     * has run before the caller asserts.
     */
    private static void submit(Activity screen, String oldPassword, String newPassword) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(newPassword);
        screen.findViewById(R.id.tv_change_password_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changePasswordChecksBothAndTheNextLoginTakesTheNewOne() throws Exception {
        meTab();
        Activity change = open(main, R.id.ll_modify_pwd);
        submit(change, "", "abcdef");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // The empty old password is caught before any request is sent.
        assertEquals(0, server.requests("POST /accounts/change_password/"));

        submit(change, PASSWORD, "abcdefghij0123456789");
        Ui.waitFor(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // the old password no longer logs in; the new one does
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.tv_action).performClick();
        // The refusal comes back from the server, so the toast is polled for.
        Ui.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_password)).setText("abcdefghij0123456789");
        login.findViewById(R.id.tv_action).performClick();
        Ui.waitFor(login::isFinishing);
        // After login AccountUser holds the password just typed.
        assertEquals("abcdefghij0123456789", AccountUser.getInstance().password);
    }
}
