/*
 * Base for the Robolectric tests. One StubServer is started before a class's tests and closed
 * after them. After each test, the app's static state is released (chat client, callback lists,
 * database, account user and web scheduler), so the next test begins as if in a fresh process.
 * login() drives the real login screen with the seed account and returns the MainActivity it
 * opens.
 */
package me.garsavio.drdiabetes;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import me.garsavio.base.network.WebScheduler;
import me.garsavio.drdiabetes.activity.LoginActivity;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.chat.ChatHelper;
import me.garsavio.drdiabetes.chat.MessageHandler;
import me.garsavio.drdiabetes.database.DiabetesDb;
import me.garsavio.drdiabetes.model.AccountUser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Base of the app's tests: the stub server for the class, and the app's process-wide singletons
 * dropped after each test, as a new process would start without them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /**
     * Seed account known to the stub server. The tests sign in with it.
     */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @After
    public void endProcess() {
        ChatHelper.closeClient(RuntimeEnvironment.getApplication());
        // These callback lists are static and would otherwise keep activities from earlier tests.
        MessageHandler.callbacks.clear();
        me.garsavio.drdiabetes.mymessage.chat.ChatHelper.messageReceivedCallbacks.clear();
        DiabetesDb.closeInstance();
        AccountUser.clearInstance();
        // A test that never created a scheduler leaves getInstance null, so destroyInstance runs
        // only when one exists.
        if (WebScheduler.getInstance() != null) {
            WebScheduler.destroyInstance();
        }
    }

    /** Logs in through the login screen as a user would; returns the main screen it opens. */
    protected MainActivity login() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.tv_action).performClick();
        // The login answer arrives asynchronously. The screen finishes only after it has started
        // the next activity, which startNext then picks up.
        Ui.waitFor(() -> login.isFinishing());
        Activity main = Ui.startNext(login);
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
    }
}
