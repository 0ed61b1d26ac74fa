/*
 * A patient sends 25 numbered texts. Tapping the first row then opens ChatActivity after exactly
 * one family_doctor request, titled with the patient's name. The chat loads the newest 20 (numbers
 * 6 to 25) and clears the unread count. The first pull loads the remaining 5 so the oldest shows
 * first. A second pull finds nothing older and shows the chat_load_more_end toast.
 */
package me.garsavio.drdiabetes.chat;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.model.MessageUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OpenChatTest extends ChatTest {

    @Test
    public void aRowOpensTheChatWithItsLatest20MessagesAnd20MoreOnEachPull() throws Exception {
        MainActivity main = loginWithPatients();
        try (Patient patient = new Patient("101", "张建国")) {
            for (int i = 1; i <= 25; i++) {
                patient.says("第" + i + "条");
            }
        }
        final ChatActivity chat = openRow(main, 0);
        assertEquals(1, server.requests("GET /patients/101/family_doctor/ "));
        assertEquals("张建国", String.valueOf(chat.getTitle()));
        Ui.waitFor(() -> chat.adapter.getCount() == 20);
        // 25 sent and the newest 20 loaded, so the first row is number 25 - 20 + 1 = 6.
        assertEquals("第6条", row(chat, 0).content);
        assertEquals("第25条", row(chat, -1).content);
        assertEquals(0, ((MessageUnit) MessageUnit.loadMessages(chat).get(0)).unreadCount);

        ListView list = (ListView) chat.findViewById(R.id.activity_chat_listview);
        pull(list);
        Ui.waitFor(() -> chat.adapter.getCount() == 25);
        assertEquals("第1条", row(chat, 0).content);
        pull(list);
        // Nothing older remains, so only the toast tells the pull was handled.
        Ui.waitFor(() -> chat.getString(R.string.chat_load_more_end).equals(ShadowToast.getTextOfLatestToast()));
    }
}
