/*
 * Drives the chat's hold-to-talk button. The MediaRecorder shadow reports a constant loudness and
 * writes a short AMR-headed file on start, so no real microphone is needed. The first test covers
 * a press too short to send, a normal recording whose duration and file URL reach the patient, and
 * a recording that is sent without release once it is 60 s old. The second test receives a voice
 * clip and taps it. It expects the clip to be downloaded once into its cache path, played for its
 * 2000 ms length, and left stopped when the player cannot read it.
 */
package me.garsavio.drdiabetes.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.chat.chatutil.LeanCloudPathUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@Config(shadows = VoiceTest.Microphone.class)
public class VoiceTest extends ChatTest {

    /** The microphone: it hears a voice and records it into the recorder's file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * A fixed amplitude of 10000 makes the volume bars settle on fixed ratings, which the test
         * waits for: right bar 7, left bar 1.
         */
        @Implementation
        protected int getMaxAmplitude() {
            return 10000;
        }

        @Implementation
        @Override
        protected void start() {
            // The file goes to the path the screen gave the recorder, so the later upload has a
            // real file with an AMR header to send.
            super.start();
            try {
                Files.write(Paths.get(getOutputPath()), "#!AMR\n spoken".getBytes("UTF-8"));
            } catch (IOException e) {
                // An I/O failure here fails the test at once instead of letting it run on with no
                // recorded file.
                throw new AssertionError(e);
            }
        }
    }

    @Rule
    public TemporaryFolder files = new TemporaryFolder();

    static void touch(View view, int action) {
        // Down time and event time are the same instant, and the touch lands at the view's centre
        // so it falls inside its bounds.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.getWidth() / 2, view.getHeight() / 2, 0));
        // Idling the main looper runs the handlers the touch posted before the test asserts
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void holdingTheButtonRecordsAndLettingGoSendsTheVoice() throws Exception {
        MainActivity main = loginWithPatients();
        try (Patient patient = new Patient("101", "张建国")) {
            final ChatActivity chat = openChat(main, "101");
            click(chat.findViewById(R.id.chat_input_voice));
            View button = chat.findViewById(R.id.chat_record_button);
            // A press released at once is the too-short case: it gives a toast and adds no row.
            touch(button, MotionEvent.ACTION_DOWN);
            touch(button, MotionEvent.ACTION_UP);
            assertEquals("语音太短，请您多说几句", ShadowToast.getTextOfLatestToast());
            assertEquals(0, chat.adapter.getCount());

            touch(button, MotionEvent.ACTION_DOWN);
            final RatingBar bar = (RatingBar) chat.findViewById(R.id.chat_volume_right_bar1);
            // waitFor polls until the bars reflect the fixed amplitude, which shows recording has
            // begun.
            Ui.waitFor(() -> bar.getRating() == 7);
            assertEquals(1, (int) ((RatingBar) chat.findViewById(R.id.chat_volume_left_bar1)).getRating());
            final TextView seconds = (TextView) chat.findViewById(R.id.chat_record_seconds);
            // Waiting for the counter to read 2 means at least two seconds were recorded, which is
            // why the duration is checked with >= 2.
            Ui.waitFor(() -> "2".equals(seconds.getText().toString()));
            touch(button, MotionEvent.ACTION_UP);
            final ChatMsg msg = row(chat, -1);
            assertEquals(3, msg.type);
            assertTrue(msg.duration >= 2);
            Ui.waitFor(() -> msg.status == 1 && patient.received.size() == 1);
            AVIMAudioMessage heard = (AVIMAudioMessage) patient.received.get(0);
            // The duration on the row must be the one carried in the message's attrs, and the
            // row's content must be the uploaded file's URL.
            assertEquals(msg.duration, heard.getAttrs().get("duration"));
            assertEquals(msg.content, heard.getFileUrl());

            // This press is never released: the test expects the recording to stop and send by
            // itself, giving a second row of 60 s.
            touch(button, MotionEvent.ACTION_DOWN);
            // The recorder reads the real clock: this recording started 60 s ago.
            ReflectionHelpers.setField(button, "startTime", System.currentTimeMillis() - 60_000);
            Ui.waitFor(() -> chat.adapter.getCount() == 2);
            assertEquals(60, row(chat, -1).duration);
        }
    }

    @Test
    public void tappingAVoiceKnownByItsUrlDownloadsItThenPlaysIt() throws Exception {
        MainActivity main = loginWithPatients();
        byte[] spoken = "#!AMR\n hello".getBytes("UTF-8");
        try (Patient patient = new Patient("101", "张建国")) {
            File clip = files.newFile("hello.amr");
            Files.write(clip.toPath(), spoken);
            // The patient is closed before the chat opens, yet the chat is still expected to show
            // the clip as its only row.
            patient.says(new AVIMAudioMessage(clip.getPath()));
        }
        final ChatActivity chat = openChat(main, "101");
        Ui.waitFor(() -> chat.adapter.getCount() == 1);
        String url = row(chat, 0).content;
        // Takes the URL's last path segment, e.g. ".../files/abc" gives "abc", which names both
        // the download request and the cache file.
        String name = url.substring(url.lastIndexOf('/') + 1);
        final String cache = LeanCloudPathUtils.getFilePath(name);
        // Registers a 2000 ms clip at the cache path with the shadow player, so playing that file
        // can prepare and later complete.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cache), new ShadowMediaPlayer.MediaInfo(2000, 0));
        View play = lastRow(chat).findViewById(R.id.chat_play_button);
        click(play);
        // The player's current path becomes the cache path only once playback starts, so this wait
        // covers the download too.
        Ui.waitFor(() -> cache.equals(AudioHelper.getInstance().getCurrentPath()));
        assertArrayEquals(spoken, Files.readAllBytes(Paths.get(cache)));
        assertTrue(AudioHelper.getInstance().isPlaying());
        // Exactly one request for the file shows it was fetched only once.
        assertEquals(1, server.requests("GET /files/" + name));
        // Idling for 2100 ms runs past the 2000 ms clip, so playback has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(AudioHelper.getInstance().isPlaying());

        // a clip that the player can't read plays nothing, and the button stops moving
        ShadowMediaPlayer.addException(DataSource.toDataSource(cache), new IOException("unreadable"));
        // The exception registered for the same path makes preparing that source fail with the
        // IOException.
        click(play);
        assertFalse(AudioHelper.getInstance().isPlaying());
        assertFalse(((TextView) play).getCompoundDrawables()[0] instanceof AnimationDrawable);
    }
}
