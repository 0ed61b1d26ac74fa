package me.garsavio.drdiabetes.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;

/** Base of the me tab's tests: logs in and opens the tab's rows. */
public abstract class MeTest extends AppTest {

    protected MainActivity main;

    /** Logs in and shows the me tab. */
    protected MainActivity meTab() throws Exception {
        main = login();
        main.findViewById(R.id.main_tv_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps a row of the me tab (or of a screen) and returns the screen it opens. */
    protected static Activity open(Activity from, int row) {
        from.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Ui.startNext(from);
    }

    /** Volley's image loader hands its answers on after a 100 ms pause of the main looper. */
    protected static void idleImages() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
