/*
 * Opens reply templates from the chat's add panel as an activity for a result. Three templates are
 * shown. The first and third are checked, and the same menu item is clicked again to delete them.
 * One template then remains in both the list and ReplyTemplateDb, with its checkbox hidden.
 * Tapping it finishes the screen, and its result, handed to the chat, fills the chat's input box.
 */
package me.garsavio.drdiabetes.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.activity.ReplyTemplateActivity;
import me.garsavio.drdiabetes.model.ReplyTemplateDb;

import org.junit.Test;

public class ReplyTemplateTest extends ChatTest {

    static String text(View row) {
        return ((TextView) row.findViewById(R.id.reply_template_content)).getText().toString();
    }

    @Test
    public void checkedTemplatesAreRemovedAndAPickedOneGoesIntoTheInputBox() throws Exception {
        MainActivity main = login();
        ChatActivity chat = openChat(main, "101");
        click(chat.findViewById(R.id.chat_input_add));
        click(chat.findViewById(R.id.chat_add_template));
        // The request intent is kept because the result must later be matched to it.
        Intent request = shadowOf(chat).getNextStartedActivityForResult().intent;
        ReplyTemplateActivity templates = (ReplyTemplateActivity) Ui.start(request);
        final ListView list = (ListView) templates.findViewById(R.id.reply_template_list);
        Ui.waitFor(() -> list.getChildCount() == 3);
        assertEquals("饭后半小时再散步，避免低血糖。", text(list.getChildAt(0)));

        // Menu item 1 is clicked twice. The first click brings up the checkboxes; the second
        // deletes what was checked.
        shadowOf(templates).clickMenuItem(1);
        click(list.getChildAt(0).findViewById(R.id.reply_template_checkbox));
        click(list.getChildAt(2).findViewById(R.id.reply_template_checkbox));
        shadowOf(templates).clickMenuItem(1);
        Ui.waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, ReplyTemplateDb.listAll(templates).size());
        // A hidden checkbox on the remaining row shows the screen left selection mode after
        // deleting.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.reply_template_checkbox).getVisibility());

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(templates.isFinishing());
        // The result is not delivered on its own here, so its code and intent are handed to the
        // chat by hand.
        shadowOf(chat).receiveResult(request, shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        assertEquals("这周的运动目标完成得很好，继续保持！",
                ((EditText) chat.findViewById(R.id.chat_input_edit)).getText().toString());
    }
}
