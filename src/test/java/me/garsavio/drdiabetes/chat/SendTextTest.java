/*
 * Checks that a doctor's text appears as a new chat row, moves from status 0 to 1 once sent, and
 * reaches the connected patient with the sending and failed markers hidden. A second text must
 * also arrive, while the patient's relations are fetched only once and the list holds exactly two
 * rows.
 */
package me.garsavio.drdiabetes.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;

import org.junit.Test;

public class SendTextTest extends ChatTest {

    @Test
    public void aTextShowsAsSendingThenSentAndReachesThePatient() throws Exception {
        MainActivity main = loginWithPatients();
        // try-with-resources closes the patient when the block exits, whether the test passes or
        // fails.
        try (Patient patient = new Patient("101", "张建国")) {
            final ChatActivity chat = openChat(main, "101");
            send(chat, "请按时测血糖");
            final ChatMsg msg = row(chat, -1);
            assertEquals("请按时测血糖", msg.content);
            assertEquals(0, msg.status);
            Ui.waitFor(() -> msg.status == 1);
            Ui.waitFor(() -> patient.received.size() == 1);
            assertEquals("请按时测血糖", ((AVIMTextMessage) patient.received.get(0)).getText());
            assertEquals(View.GONE, lastRow(chat).findViewById(R.id.chat_row_sending).getVisibility());
            assertEquals(View.GONE, lastRow(chat).findViewById(R.id.chat_row_failed).getVisibility());

            send(chat, "饭后两小时再测一次");
            Ui.waitFor(() -> patient.received.size() == 2);
            // The count stays at 1 after two sends, so the second send must not fetch the
            // relations again.
            assertEquals(1, server.requests("GET /patients/101/relations/ "));
            assertEquals(2, chat.adapter.getCount());
        }
    }
}
