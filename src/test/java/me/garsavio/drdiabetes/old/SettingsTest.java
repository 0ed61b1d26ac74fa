/*
 * Checks the older "me" tab's notification switch. The switch starts on and stays on after a
 * cancelled touch. Its state decides whether a message reaching the older chat handler posts
 * notification 111. receiveMessage builds a text from patient 101 to account 1 and feeds it to the
 * handler; MovementChatTest reuses it with a real conversation id.
 */
package me.garsavio.drdiabetes.old;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.MainActivity;
import me.garsavio.drdiabetes.mymessage.chat.ChatHelper;
import me.garsavio.drdiabetes.widget.Switcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The older "me" tab (me/SettingsFragment in common/MainActivity): the notification switch. */
public class SettingsTest extends AppTest {

    /**
     * Each call builds a new main screen, so reading the switch from a second call shows the state
     * outlived the screen that changed it.
     */
    private static Switcher openSwitch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        // Runs whatever the tab click posted to the main looper before the switch is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (Switcher) main.findViewById(R.id.settings_message_switch);
    }

    /** A text from patient 101, in the given conversation, reaching the older chat's message handler. */
    static void receiveMessage(String text, String conversationId) {
        AVIMTextMessage message = new AVIMTextMessage();
        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("msgSenderId", "101");
        attrs.put("msgSenderName", "张建国");
        attrs.put("msgReceiveId", "1");
        attrs.put("msgReceiveName", "王建华");
        message.setAttrs(attrs);
        message.setText(text);
        // The text doubles as the message id, so distinct texts get distinct ids.
        message.setMessageId(text);
        message.setTimestamp(System.currentTimeMillis());
        // The id may be null, as in this class's own test.
        message.setConversationId(conversationId);
        new ChatHelper.CustomMessageHandler().onMessage(message, null, null);
    }

    @Test
    public void theSwitchDecidesWhetherTheChatNotifies() throws Exception {
        login();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Switcher notify = openSwitch();
        assertTrue("on until switched off", notify.isChecked());
        long t = SystemClock.uptimeMillis();
        // A down then a cancel at the same point, 50 ms apart, is what a parent taking over the
        // gesture delivers; the switch must not toggle on it.
        notify.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        notify.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertTrue("a touch that the page takes over leaves it on", notify.isChecked());

        notify.performClick();
        // A freshly built screen reads the stored state, which must now be off.
        assertFalse(openSwitch().isChecked());
        receiveMessage("在吗", null);
        // With the switch off, no notification with id 111 is posted.
        assertNull(shadowOf(notifications).getNotification(111));

        // The second click turns notifications back on for the next message.
        notify.performClick();
        receiveMessage("医生您好", null);
        assertNotNull(shadowOf(notifications).getNotification(111));
    }
}
