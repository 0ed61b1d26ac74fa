/*
 * Drives two older screens after a login, with patient 101 first loaded into the local store. The
 * first test taps the steps screen's contact button. It checks that id 101 goes to the current
 * chat screen under the key k1. It then opens the older chat screen with the same extra, sends a
 * typed text and checks the patient's side receives exactly that text. The second test feeds
 * messages to the older chat's message handler and checks that rows appear. It also checks that a
 * voice plays from a cached copy of its file, and that a pull brings back one older message.
 */
package me.garsavio.drdiabetes.old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.chat.ChatActivity;
import me.garsavio.drdiabetes.chat.ChatTest;
import me.garsavio.drdiabetes.chat.Patient;
import me.garsavio.drdiabetes.model.PatientUnitdb;
import me.garsavio.drdiabetes.mymessage.chat.AudioHelper;
import me.garsavio.drdiabetes.mymessage.chat.ChatHelper;
import me.garsavio.drdiabetes.mymessage.chat.ChatMsg;
import me.garsavio.drdiabetes.mymessage.chat.adapter.ChatMsgAdapter;
import me.garsavio.drdiabetes.mymessage.chat.chatutil.LeanCloudPathUtils;
import me.garsavio.drdiabetes.patientmanage.pedometer.SeeMovementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The older steps screen's contact button, and the older chat screen, after a login. */
public class MovementChatTest extends AppTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards; it holds the voice clip
     * written below.
     */
    @Rule
    public TemporaryFolder files = new TemporaryFolder();

    @Test
    public void contactOpensTheAppsChatAndTheOlderChatSendsToThePatient() throws Exception {
        final MainActivity main = login();
        // The steps screen is opened for patient 101, so the test waits until the login has stored
        // that patient locally.
        Ui.waitFor(() -> PatientUnitdb.findById(main, "101") != null);
        Activity steps = Ui.start(new Intent(main, SeeMovementActivity.class)
                .putExtra("id", "101").putExtra("date", LocalDate.now().minusDays(6).toString()));
        steps.findViewById(R.id.pedometer_contact).performClick();
        // Peeking reads the started intent without taking it off the shadow's queue.
        assertEquals("101", shadowOf(steps).peekNextStartedActivity().getStringExtra("k1"));
        assertEquals(ChatActivity.class, Ui.startNext(steps).getClass());

        try (Patient patient = new Patient("101", "张建国")) {
            // The full name is needed because two ChatActivity classes are in play: the imported
            // one is the newer chat, this one the older.
            Activity chat = Ui.start(new Intent(main, me.garsavio.drdiabetes.mymessage.chat.ChatActivity.class)
                    .putExtra("k1", "101"));
            assertEquals("张建国", String.valueOf(chat.getTitle()));
            ((EditText) chat.findViewById(R.id.chat_input_edit)).setText("请按时测血糖");
            chat.findViewById(R.id.chat_input_send).performClick();
            // Only one message may reach the patient before index 0 is read.
            Ui.waitFor(() -> patient.received.size() == 1);
            assertEquals("请按时测血糖", ((AVIMTextMessage) patient.received.get(0)).getText());
        }
    }

    /** The content of the older chat's last message. */
    private static String lastContent(ListView list) {
        // A ListView with header or footer views wraps its adapter in HeaderViewListAdapter, so
        // the wrapper is unwrapped to reach ChatMsgAdapter's items.
        ChatMsgAdapter adapter = (ChatMsgAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The last item is the newest message; callers use this only after a message has arrived.
        return ((ChatMsg) adapter.items.get(adapter.items.size() - 1)).content;
    }

    @Test
    public void theOlderChatShowsWhatArrivesPlaysAVoiceFromItsAddressAndPagesBack() throws Exception {
        final MainActivity main = login();
        Ui.waitFor(() -> PatientUnitdb.findById(main, "101") != null);
        AVIMTextMessage bare = new AVIMTextMessage();
        bare.setText("没有附加信息的消息");
        // A text with no sender attributes goes to the handler before the chat opens; the row
        // counts below leave no room for it in this list.
        new ChatHelper.CustomMessageHandler().onMessage(bare, null, null);

        try (Patient patient = new Patient("101", "张建国")) {
            final ListView list = ((me.garsavio.drdiabetes.mymessage.chat.ChatActivity) Ui.start(new Intent(main,
                    me.garsavio.drdiabetes.mymessage.chat.ChatActivity.class).putExtra("k1", "101"))).messageList;
            // The clip's bytes are compared byte for byte with the cached copy later.
            byte[] spoken = "#!AMR\n hi".getBytes("UTF-8");
            File clip = files.newFile("hi.amr");
            Files.write(clip.toPath(), spoken);
            AVIMAudioMessage voice = new AVIMAudioMessage(clip.getPath());
            // The same message object is both sent from the patient's side and handed to the
            // handler; its file URL and conversation id are read from it afterwards.
            patient.says(voice);
            new ChatHelper.CustomMessageHandler().onMessage(voice, null, null);
            // The header row plus the voice row.
            Ui.waitFor(() -> list.getCount() == 1 + 1);
            String url = voice.getFileUrl();
            // The cache file is named by the URL's last path segment: for a URL ending in /abc.amr
            // the name passed is abc.amr.
            final String cache = LeanCloudPathUtils.getFilePath(url.substring(url.lastIndexOf('/') + 1));
            // Robolectric's media player plays a source only when it is registered; this registers
            // the cache path as a 2000 ms clip with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cache), new ShadowMediaPlayer.MediaInfo(2000, 0));
            // The last child on screen is the voice row.
            list.getChildAt(list.getChildCount() - 1).findViewById(R.id.play_btn).performClick();
            Ui.waitFor(() -> AudioHelper.getInstance().isPlaying());
            assertEquals(cache, AudioHelper.getInstance().getPath());
            // The played file is a copy holding the clip's bytes, at the cache path rather than
            // the clip's own path.
            assertArrayEquals(spoken, Files.readAllBytes(Paths.get(cache)));

            // twenty texts more: the newest twenty show, and a pull brings back the one before them
            for (int i = 1; i <= 20; i++) {
                final String text = "第" + i + "条";
                // Each text carries the voice's conversation id so it lands in this chat.
                SettingsTest.receiveMessage(text, voice.getConversationId());
                // receiveMessage uses the text as the message id, so each of the twenty is a
                // distinct message.
                Ui.waitFor(() -> text.equals(lastContent(list)));
            }
            // Header plus twenty texts: the voice is no longer among the newest twenty shown.
            assertEquals(1 + 20, list.getCount());
            ChatTest.pull(list);
            // Half a second of main-looper time lets delayed work from the pull run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The voice row is back above the twenty: header plus 21.
            Ui.waitFor(() -> list.getCount() == 1 + 21);
        }
    }
}
