package me.garsavio.drdiabetes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start, as its host would do it (README): the stub server, then the launcher
 * activity from the manifest, its looper run until it routes on; a user signs in with the seed
 * account and visits the three tabs. Each screen reached is saved as target/screens/*.png.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    /** Runs the main looper, as Ui.waitFor does, until nothing has reached it for half a second. */
    private static void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 500) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Ui.start(launcher);
        settle();
        Ui.screenshot(welcome, "1-welcome");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        Activity login = Ui.startNext(welcome);
        settle();
        Ui.screenshot(login, "2-login");
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.tv_action).performClick();
        Ui.waitFor(login::isFinishing);

        Activity main = Ui.startNext(login);
        settle();
        Ui.screenshot(main, "3-main-messages");
        main.findViewById(R.id.main_tv_tab_patient).performClick();
        settle();
        Ui.screenshot(main, "4-main-patients");
        main.findViewById(R.id.main_tv_tab_me).performClick();
        settle();
        Ui.screenshot(main, "5-main-me");
    }
}
