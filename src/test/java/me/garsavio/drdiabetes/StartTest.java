/*
 * Tests the splash screen. Without a saved account it opens login once 1500 ms of main-looper time
 * have passed. With an account saved by an earlier login it opens the main screen, and the
 * per-account database and a connected chat client for that account are then available again.
 */
package me.garsavio.drdiabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.avos.avoscloud.im.v2.AVIMClient;

import java.time.Duration;

import me.garsavio.drdiabetes.activity.LoginActivity;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.activity.WelcomeActivity;
import me.garsavio.drdiabetes.chat.ChatHelper;
import me.garsavio.drdiabetes.database.DiabetesDb;
import me.garsavio.drdiabetes.model.AccountUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void withoutAccountTheSplashOpensLoginAfterItsPause() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 1400 ms is just short of the pause, and the next 100 ms reaches 1500 ms, when login is
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void withSavedAccountTheSplashOpensTheMainScreen() throws Exception {
        login();
        // Closing the account, database and chat client after login makes the splash rebuild them
        // from saved state, as after a restart.
        AccountUser.clearInstance();
        DiabetesDb.closeInstance();
        ChatHelper.closeClient(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The database name carries the account's phone, so each account gets its own database.
        assertEquals("me.garsavio.drdiabetes." + PHONE,
                DiabetesDb.getInstance(RuntimeEnvironment.getApplication()).getDatabaseName());
        AVIMClient client = ChatHelper.getClient(RuntimeEnvironment.getApplication());
        // The chat client is identified by the account's id.
        assertEquals(AccountUser.getInstance().id, client.getClientId());
        assertTrue(ChatHelper.connected);
    }
}
