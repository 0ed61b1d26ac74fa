package me.garsavio.drdiabetes.chat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import me.garsavio.drdiabetes.AppTest;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.model.PatientUnitdb;

import org.robolectric.util.ReflectionHelpers;

/** Helpers of the chat tests: the doctor's main screen with the patients loaded, rows, gestures. */
public abstract class ChatTest extends AppTest {

    /** Logs in and waits until the patient list has stored the doctor's patients. */
    MainActivity loginWithPatients() throws Exception {
        final MainActivity main = login();
        Ui.waitFor(() -> PatientUnitdb.findById(main, "105") != null);
        return main;
    }

    /** The chat that a progress screen or a notification opens for this patient. */
    static ChatActivity openChat(MainActivity main, String patientId) {
        return (ChatActivity) Ui.start(new Intent(main, ChatActivity.class).putExtra("k1", patientId));
    }

    /** A tap, and the looper run after it (the app's buttons take one tap at a time). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input_edit)).setText(text);
        chat.findViewById(R.id.chat_input_send).performClick();
    }

    /** The row view of the chat's last message. */
    static View lastRow(ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.activity_chat_listview);
        return list.getChildAt(list.getChildCount() - 1);
    }

    /** A w x h picture in a file, as the camera or the gallery holds it. */
    static File picture(File file, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(80, 160, 220));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the conversation row at position and returns the chat it opens. */
    static ChatActivity openRow(final MainActivity main, int position) throws Exception {
        final ListView list = (ListView) main.findViewById(R.id.message_list);
        Ui.waitFor(() -> list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, 0);
        Ui.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return (ChatActivity) Ui.startNext(main);
    }

    /** The chat's rows as the adapter holds them. */
    static ChatMsg row(ChatActivity chat, int index) {
        return chat.adapter.messages.get(index < 0 ? chat.adapter.getCount() + index : index);
    }

    static int badge(View badge) {
        return ReflectionHelpers.getField(badge, "count");
    }

    /** A finger pulling the list down from its top and letting go. */
    public static void pull(ListView list) {
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
