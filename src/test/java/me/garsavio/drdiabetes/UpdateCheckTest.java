/*
 * Checks the update dialog that MainActivity shows after login, against a stub server whose client
 * data advertises latest_version_code 2. serverWithVersion2 edits the seed's client object. The
 * class-level server still allows this build (minimum 1), so the dialog can be dismissed. The
 * forced-update test swaps in a server whose minimum is 2. The server log is used to prove that a
 * second MainActivity makes no second /client/open/ request.
 */
package me.garsavio.drdiabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import me.garsavio.drdiabetes.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

public class UpdateCheckTest extends AppTest {

    /** The server knows a version 2; version 1 (this build) may still run unless min_version_code says 2. */
    private static StubServer serverWithVersion2(int minVersionCode) throws Exception {
        return new StubServer(seed -> {
            try {
                // put returns the same object, so both fields are set in one chain. Its checked
                // exception is wrapped because a Consumer may not throw one.
                seed.getJSONObject("client").put("latest_version_code", 2).put("min_version_code", minVersionCode);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // A minimum of 1 keeps version 1 usable, so the dialog is only an offer.
        server = serverWithVersion2(1);
    }

    private static DialogFragment waitForUpdateDialog(MainActivity main) throws Exception {
        Ui.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        // A further idle after the fragment appears lets its view be created before getView() is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update");
    }

    @Test
    public void theServerIsAskedAtMostOnceADayAndOffersTheUpdate() throws Exception {
        MainActivity main = login();
        DialogFragment dialog = waitForUpdateDialog(main);
        assertEquals("发现新版本，请下载最新版本",
                ((TextView) dialog.getView().findViewById(R.id.alert_title)).getText().toString());
        dialog.getView().findViewById(R.id.left_button).performClick(); // 以后再说
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.requests("GET /client/open/"));

        // A second main screen in the same run; the once-a-day rule should keep it from asking the
        // server again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Real time lets Volley's threads send a request if the app were going to; the log must
        // still show one.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("update"));
        assertEquals(1, server.requests("GET /client/open/"));
    }

    @Test
    public void aForcedUpdateCannotBeCancelled() throws Exception {
        // The shared server is stopped before a new one is started, because both use the same
        // port.
        server.close();
        server = serverWithVersion2(2);
        DialogFragment dialog = waitForUpdateDialog(login());
        assertEquals("当前必须升级后才能继续使用",
                ((TextView) dialog.getView().findViewById(R.id.alert_title)).getText().toString());
        // Beyond the title, a forced update must not be dismissible.
        assertFalse(dialog.isCancelable());
    }
}
