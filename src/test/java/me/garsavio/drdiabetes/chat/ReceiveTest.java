/*
 * Checks where incoming messages go. The chat for patient 101 is open and MainActivity is paused.
 * 101's text lands in that chat with no notification. Patient 102's picture and voice produce a
 * single notification titled with the latest message. Opening that notification's intent starts a
 * chat for 102 holding both rows and clears the notification. Finally, a message of a type the app
 * does not know (-5) must not block 101's next text.
 */
package me.garsavio.drdiabetes.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.platform.app.InstrumentationRegistry;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.model.MessageUnit;

import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.Rule;

public class ReceiveTest extends ChatTest {

    @Rule
    public TemporaryFolder files = new TemporaryFolder();

    @Test
    public void theOpenChatTakesItsPatientsMessagesAndANotificationTellsTheRest() throws Exception {
        MainActivity main = loginWithPatients();
        final ChatActivity chat = openChat(main, "101");
        // Main is paused so only the chat screen stands in the foreground.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        final NotificationManager notifications =
                (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);
        try (Patient a = new Patient("101", "张建国"); Patient b = new Patient("102", "李秀英")) {
            a.says("血糖降下来了");
            Ui.waitFor(() -> chat.adapter.getCount() == 1);
            assertTrue(row(chat, 0).incoming);
            // A message for the open chat's patient shows no notification.
            assertEquals(0, shadowOf(notifications).size());

            b.says(new AVIMImageMessage(picture(files.newFile("a.png"), 40, 30).getPath()));
            File clip = files.newFile("b.amr");
            // The clip only has to be a file that starts with the AMR header; its body is not real
            // audio.
            Files.write(clip.toPath(), "#!AMR\n voice".getBytes("UTF-8"));
            AVIMAudioMessage voice = new AVIMAudioMessage(clip.getPath());
            b.says(voice);
        }
        // Both of the second patient's messages end in one notification, titled with the latest
        // one, the voice.
        Ui.waitFor(() -> shadowOf(notifications).size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("李秀英: [语音]", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The open chat for 101 still shows one row, so 102's messages did not leak into it.
        assertEquals(1, chat.adapter.getCount());
        assertEquals(0, ((MessageUnit) MessageUnit.loadMessages(chat).get(1)).unreadCount);

        // Starts the notification's saved intent as the host would on a tap.
        ChatActivity other = (ChatActivity) Ui.start(shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals(0, shadowOf(notifications).size());
        Ui.waitFor(() -> other.adapter.getCount() == 2);
        assertEquals("李秀英", String.valueOf(other.getTitle()));
        // The picture came first, so row 0 is type 2, and its content is a URL on the local stub
        // server. The voice follows as type 3.
        assertEquals(2, row(other, 0).type);
        assertTrue(row(other, 0).content.startsWith("http://127.0.0.1:"));
        assertEquals(3, row(other, 1).type);

        // a message of a kind that the app doesn't know doesn't stop the next one
        try (Patient a = new Patient("101", "张建国")) {
            a.says(new AVIMTypedMessage(-5) {
                @Override
                protected void putBody(Map<String, Object> content) {
                }
            });
            a.says("还在吗");
        }
        // The chat had one row. Ending at 2 shows the text arrived and the unknown message added
        // no row.
        Ui.waitFor(() -> chat.adapter.getCount() == 2);
    }
}
