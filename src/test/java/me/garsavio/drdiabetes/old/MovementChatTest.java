package me.garsavio.drdiabetes.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.time.LocalDate;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.chat.ChatActivity;
import me.garsavio.drdiabetes.chat.Patient;
import me.garsavio.drdiabetes.model.PatientUnitdb;
import me.garsavio.drdiabetes.patientmanage.pedometer.SeeMovementActivity;

import org.junit.Test;

/** The older steps screen's contact button, and the older chat screen, after a login. */
public class MovementChatTest extends AppTest {

    @Test
    public void contactOpensTheAppsChatAndTheOlderChatSendsToThePatient() throws Exception {
        final MainActivity main = login();
        Ui.waitFor(() -> PatientUnitdb.findById(main, "101") != null);
        Activity steps = Ui.start(new Intent(main, SeeMovementActivity.class)
                .putExtra("id", "101").putExtra("date", LocalDate.now().minusDays(6).toString()));
        steps.findViewById(R.id.pedometer_contact).performClick();
        assertEquals("101", shadowOf(steps).peekNextStartedActivity().getStringExtra("k1"));
        assertEquals(ChatActivity.class, Ui.startNext(steps).getClass());

        try (Patient patient = new Patient("101", "张建国")) {
            Activity chat = Ui.start(new Intent(main, me.garsavio.drdiabetes.mymessage.chat.ChatActivity.class)
                    .putExtra("k1", "101"));
            assertEquals("张建国", String.valueOf(chat.getTitle()));
            ((EditText) chat.findViewById(R.id.chat_input_edit)).setText("请按时测血糖");
            chat.findViewById(R.id.chat_input_send).performClick();
            Ui.waitFor(() -> patient.received.size() == 1);
            assertEquals("请按时测血糖", ((AVIMTextMessage) patient.received.get(0)).getText());
        }
    }
}
