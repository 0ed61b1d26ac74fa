/*
 * Tests the doctor's conversation list on MainActivity. It checks one row per patient, newest
 * first, showing name, latest text, HH:mm time, and per-row and total unread badges. It checks the
 * announcement header leading to NoticeActivity and NoticeDetailActivity. It also checks that a
 * message from patient 106 brings up a dialog, after which only that patient's row and stored
 * record are removed. text() reads a TextView under a parent view by id.
 */
package me.garsavio.drdiabetes.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.activity.NoticeActivity;
import me.garsavio.drdiabetes.activity.NoticeDetailActivity;
import me.garsavio.drdiabetes.model.PatientUnitdb;

import org.junit.Test;

public class MessageListTest extends ChatTest {

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void oneRowPerPatientWithLatestMessageAndUnreadCount() throws Exception {
        final MainActivity main = loginWithPatients();
        // Both patients are closed before the list is checked, so the app's own handler takes any
        // later messages.
        try (Patient a = new Patient("101", "张建国"); Patient b = new Patient("102", "李秀英")) {
            a.says("医生您好");
            a.says("今天空腹血糖7.8");
            b.says("谢谢医生");
        }
        final ListView list = (ListView) main.findViewById(R.id.message_list);
        Ui.waitFor(() -> list.getChildCount() == 2);
        // The second patient spoke last, so that row is child 0 and the first patient's row is
        // child 1.
        View newest = list.getChildAt(0);
        View older = list.getChildAt(1);
        assertEquals("李秀英", text(newest, R.id.message_name));
        assertEquals("张建国", text(older, R.id.message_name));
        assertEquals("今天空腹血糖7.8", text(older, R.id.message_content));
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), text(older, R.id.message_time));
        // Badges count unread messages: 2 for the first patient, 1 for the second, and 3 on the
        // main tab.
        assertEquals(2, badge(older.findViewById(R.id.message_badge)));
        assertEquals(1, badge(newest.findViewById(R.id.message_badge)));
        assertEquals(3, badge(main.findViewById(R.id.main_badge_message)));
        // The announcement title arrives from the server later than the list, so it is waited for.
        Ui.waitFor(() -> "新版本功能预告".equals(text(main.getWindow().getDecorView(), R.id.announcement_title)));
    }

    @Test
    public void theHeaderOpensTheNoticesAndARowItsText() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.announcement_bar).performClick();
        NoticeActivity notices = (NoticeActivity) Ui.startNext(main);
        final ListView list = (ListView) notices.findViewById(R.id.lv_notice);
        // The adapter holds one item besides the four notices. The first notice sits at position
        // 1, and child 1 is the row that is read and tapped.
        Ui.waitFor(() -> list.getAdapter().getCount() == 1 + 4);
        assertEquals(1, server.requests("GET /notices/?offset=0&limit=20 "));
        View first = list.getChildAt(1);
        assertEquals("新版本功能预告", text(first, R.id.notice_title));

        list.performItemClick(first, 1, 0);
        final NoticeDetailActivity detail = (NoticeDetailActivity) Ui.startNext(notices);
        // The detail text is filled in after a request, so it is awaited before the trimmed text
        // is compared.
        Ui.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_content).length() > 0);
        assertEquals("下个版本将支持快捷回复模板。", text(detail.getWindow().getDecorView(), R.id.tv_content).trim());
    }

    @Test
    public void aPatientOfAnotherDoctorIsRemovedAfterTheDialogAndOnlyTheirs() throws Exception {
        final MainActivity main = loginWithPatients();
        // The doctor first writes to patient 101 and waits for the send to finish. That leaves a
        // 101 row with the doctor's own text and no unread count.
        ChatActivity chat = openChat(main, "101");
        send(chat, "明天复查");
        final ChatMsg sent = row(chat, -1);
        Ui.waitFor(() -> sent.status == 1);
        // Patient 106's message adds a second row at the top.
        try (Patient other = new Patient("106", "刘芳")) {
            other.says("王医生您好");
        }
        final ListView list = (ListView) main.findViewById(R.id.message_list);
        Ui.waitFor(() -> list.getChildCount() == 2);
        // Tapping the 106 row shows a dialog tagged "dialog" instead of opening a chat.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Ui.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(main.getString(R.string.patient_not_related_to),
                text(dialog.getDialog().getWindow().getDecorView(), R.id.alert_title));
        // After the right button, only 101's row remains and 106 is gone from PatientUnitdb. No
        // screen was started, and the main badge falls to 0 because 101's row holds only the
        // doctor's message.
        dialog.getDialog().findViewById(R.id.right_button).performClick();
        Ui.waitFor(() -> list.getChildCount() == 1);
        assertEquals("明天复查", text(list.getChildAt(0), R.id.message_content));
        assertNull(PatientUnitdb.findById(main, "106"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, badge(main.findViewById(R.id.main_badge_message)));
    }
}
