/*
 * Registers new phones through the register screen, reads the activation code the stub server
 * wrote to its log, and drives the activation screen. The right code opens the main screen and
 * keeps the login across a reset of AccountUser. Resend unlocks after a 60 s countdown and sends a
 * second code. A taken or malformed phone is refused with a toast and no new screen. Each test
 * registers its own phone number.
 */
package me.garsavio.drdiabetes.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.common.account.ActivateActivity;
import me.garsavio.drdiabetes.common.account.RegisterActivity;
import me.garsavio.drdiabetes.model.AccountUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The older version's register and activate screens (common/account), against the stub server. */
public class AccountTest extends AppTest {

    /** The last activation code the server sent to this phone (it logs the "SMS"). */
    private static String code(String phone) throws Exception {
        // The whole log is read on each call, and the last matching line wins, so after a resend
        // the newest code is returned; null if the phone never got one.
        List<String> lines = Files.readAllLines(new File("target/stub-server.log").toPath(), StandardCharsets.UTF_8);
        String code = null;
        for (String line : lines) {
            if (line.contains("activation code for " + phone + ": ")) {
                // The code is whatever follows the line's last space: "activation code for
                // 13700000002: 482913" gives "482913".
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    private static RegisterActivity fill(String phone, String password) {
        // setup takes the activity through create, start and resume, so its views can be used at
        // once.
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.input_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.input_password)).setText(password);
        screen.findViewById(R.id.action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Registers through the register screen; returns the activation screen it opens. */
    private static ActivateActivity register(String phone) throws Exception {
        final RegisterActivity screen = fill(phone, "abcdef");
        assertEquals("注册", ((TextView) screen.findViewById(R.id.action)).getText().toString());
        // Registration waits on the server, so the next activity is polled for before it is
        // started.
        Ui.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Activity next = Ui.startNext(screen);
        assertTrue(next instanceof ActivateActivity);
        return (ActivateActivity) next;
    }

    private static void submit(ActivateActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.input_activate)).setText(code);
        // No idle here; each caller waits on its own condition.
        screen.findViewById(R.id.action_submit).performClick();
    }

    @Test
    public void activationWithTheRightCodeOpensTheMainScreen() throws Exception {
        final ActivateActivity screen = register("13700000002");
        // Registering alone does not log the user in.
        assertFalse(AccountUser.getInstance().logged);
        submit(screen, code("13700000002"));
        Ui.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.startNext(screen) instanceof MainActivity);
        // clearInstance drops the AccountUser in memory, so the next getInstance must rebuild it
        // from what was stored.
        AccountUser.clearInstance();
        assertTrue("the account is kept across a restart", AccountUser.getInstance().logged);
        assertEquals("13700000002", AccountUser.getInstance().username);
    }

    @Test
    public void resendIsOpenAfterTheSixtySecondCountdownAndSendsANewCode() throws Exception {
        final ActivateActivity screen = register("13700000003");
        TextView resend = (TextView) screen.findViewById(R.id.action_resend);
        assertFalse(resend.isEnabled());
        // Thirty seconds into the countdown the button is still off and shows a count in seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().endsWith("秒"));
        // 30 + 31 = 61 s, just past the 60 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(resend.isEnabled());
        assertEquals("重新发送", resend.getText().toString());

        resend.performClick();
        Ui.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Two log lines for this phone: one from registering and one from the resend.
        assertEquals(2, server.requests("activation code for 13700000003"));
        assertFalse("the countdown starts again", resend.isEnabled());
    }

    @Test
    public void aTakenOrMalformedPhoneIsRefusedWithItsToast() throws Exception {
        // PHONE is already registered, so the server refuses it; the toast follows a request, so
        // it is polled.
        final RegisterActivity taken = fill(PHONE, "abcdef");
        Ui.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(taken).getNextStartedActivity());

        // Ten digits fail the phone format check, and the toast is there right after the click,
        // with no wait on the server.
        RegisterActivity malformed = fill("1370000000", "abcdef");
        assertEquals(malformed.getString(R.string.phone_format_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(malformed).getNextStartedActivity());
    }
}
