package me.garsavio.drdiabetes.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.model.PatientUnitdb;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageListTest extends AppTest {

    static int badge(View badge) {
        return ReflectionHelpers.getField(badge, "count");
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void oneRowPerPatientWithLatestMessageAndUnreadCount() throws Exception {
        final MainActivity main = login();
        Ui.waitFor(() -> PatientUnitdb.findById(main, "102") != null);
        try (Patient a = new Patient("101", "张建国"); Patient b = new Patient("102", "李秀英")) {
            a.says("医生您好");
            a.says("今天空腹血糖7.8");
            b.says("谢谢医生");
        }
        final ListView list = (ListView) main.findViewById(R.id.message_list);
        Ui.waitFor(() -> list.getChildCount() == 2);
        View newest = list.getChildAt(0);
        View older = list.getChildAt(1);
        assertEquals("李秀英", text(newest, R.id.message_name));
        assertEquals("张建国", text(older, R.id.message_name));
        assertEquals("今天空腹血糖7.8", text(older, R.id.message_content));
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), text(older, R.id.message_time));
        assertEquals(2, badge(older.findViewById(R.id.message_badge)));
        assertEquals(1, badge(newest.findViewById(R.id.message_badge)));
        assertEquals(3, badge(main.findViewById(R.id.main_badge_message)));
        Ui.waitFor(() -> "新版本功能预告".equals(text(main.getWindow().getDecorView(), R.id.announcement_title)));
        Ui.screenshot(main, "chat_list");
    }
}
