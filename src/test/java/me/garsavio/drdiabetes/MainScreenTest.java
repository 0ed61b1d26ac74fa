/*
 * Tests the main screen after a real login. The three tabs show one fragment at a time with the
 * matching title, and the selected tab's button is disabled. The back key leaves only on a second
 * press within the window. Leaving calls System.exit, so the test installs a SecurityManager that
 * turns the exit into an exception it can catch and check.
 */
package me.garsavio.drdiabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import java.security.Permission;
import java.time.Duration;

import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.fragment.MyMessageFragment;
import me.garsavio.drdiabetes.fragment.PatientListFragment;
import me.garsavio.drdiabetes.fragment.SettingsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {

    /**
     * Returns the one fragment that is not hidden, or null if all are hidden. The assert fails
     * when a second visible fragment turns up.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertEquals("one tab at a time", null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void theThreeTabsSwitchWithTheirTitles() throws Exception {
        MainActivity main = login();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MyMessageFragment);
        assertEquals("消息", String.valueOf(main.getTitle()));

        main.findViewById(R.id.main_tv_tab_patient).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof PatientListFragment);
        assertEquals("患者管理", String.valueOf(main.getTitle()));
        // The selected tab's button is disabled and is enabled again once another tab is chosen.
        assertFalse(main.findViewById(R.id.main_tv_tab_patient).isEnabled());

        main.findViewById(R.id.main_tv_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof SettingsFragment);
        assertEquals("我", String.valueOf(main.getTitle()));
        assertTrue(main.findViewById(R.id.main_tv_tab_patient).isEnabled());

        // The message tab is clicked through its view group, not through a text view like the
        // other two.
        main.findViewById(R.id.main_vg_tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MyMessageFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = login();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so the next press only warns again, like a first
        // press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse("a press after the window only warns again", main.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // Every permission is allowed except exit. Exit throws with its status, so System.exit(0)
        // is seen without stopping the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // 1000 ms is still inside the window opened by the previous press's warning.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second press should end the process");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally, so later tests run under the previous security manager even if
            // the assertions fail.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }
}
