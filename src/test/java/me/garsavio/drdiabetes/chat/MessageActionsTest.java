/*
 * Exercises the actions on a chat message that failed to send. The network is taken away through
 * the shadow ConnectivityManager, so a sent text fails. The failed marker's action mode copies the
 * text. With the network restored, the long-press dialog resends it to a live Patient client. A
 * second long press deletes it from the adapter and from stored history. longPress taps the last
 * row's container and returns the dialog tagged message_action.
 */
package me.garsavio.drdiabetes.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MessageActionsTest extends ChatTest {

    /** A long press on the last row; returns the dialog of actions it offers. */
    static DialogFragment longPress(ChatActivity chat) {
        lastRow(chat).findViewById(R.id.chat_row_container).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("message_action");
    }

    @Test
    public void aFailedTextIsCopiedResentAndDeleted() throws Exception {
        MainActivity main = loginWithPatients();
        // The patient speaks first so the chat already holds one incoming row. That is why the
        // counts later read 2 and then 1.
        try (Patient patient = new Patient("101", "张建国")) {
            patient.says("谢谢");
            final ChatActivity chat = openChat(main, "101");
            ConnectivityManager network = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The current network info is kept so it can be restored before the resend.
            NetworkInfo online = network.getActiveNetworkInfo();
            shadowOf(network).setActiveNetworkInfo(null);
            send(chat, "今晚注意低血糖");
            final ChatMsg msg = row(chat, -1);
            // Status 3 is checked together with the failed marker being visible on the last row.
            Ui.waitFor(() -> msg.status == 3 && lastRow(chat).findViewById(R.id.chat_row_failed).isShown());
            assertEquals(chat.getString(R.string.cannot_send_msg), ShadowToast.getTextOfLatestToast());

            // Tapping the failed marker opens the chat's action mode, whose menu holds the copy
            // item.
            click(lastRow(chat).findViewById(R.id.chat_row_failed));
            chat.actionMode.getMenu().performIdentifierAction(R.id.chat_item_copy, 0);
            ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("今晚注意低血糖", String.valueOf(clipboard.getText()));
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
            // The action bar hiding shows the action mode ended after the copy.
            Ui.waitFor(() -> !chat.findViewById(R.id.action_mode_bar).isShown());

            shadowOf(network).setActiveNetworkInfo(online);
            DialogFragment actions = longPress(chat);
            // BtnPic resends: the same row object turns status 1, and the patient receives the
            // same text.
            click(actions.getDialog().findViewById(R.id.BtnPic));
            Ui.waitFor(() -> msg.status == 1 && patient.received.size() == 1);
            assertEquals("今晚注意低血糖", ((AVIMTextMessage) patient.received.get(0)).getText());
            // Two rows (the incoming one and the resent one) show the resend reused the row rather
            // than adding one.
            assertEquals(2, chat.adapter.getCount());

            // BtnVoice deletes. The adapter and stored history for "101" with "1" each drop to the
            // one incoming message.
            click(longPress(chat).getDialog().findViewById(R.id.BtnVoice));
            assertEquals(1, chat.adapter.getCount());
            assertEquals(1, ChatMsg.loadRecentMessages(chat, "101", "1", 20).size());
        }
    }
}
