/*
 * Builds the chat conversation list. loadMessages joins each patient row with the chat message its
 * messageId points to, fills one MessageUnit per row, then counts unread incoming messages for
 * each unread entry. getPreviewText turns the stored type and content into the line shown under
 * the patient's name.
 */
package me.garsavio.drdiabetes.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.chat.chatutil.EmotionUtils;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.common.LogUtil;
import me.garsavio.drdiabetes.database.DiabetesDb;

public class MessageUnit {

    public String senderId;
    public String alias;
    public String portrait;
    public long timestamp;
    public String content;
    public boolean read;
    /**
     * Chooses the preview in getPreviewText: 1 is text, 2 an image, 3 voice.
     */
    public int type;
    /**
     * Stays 0 for read entries and for any entry whose count query fails.
     */
    public int unreadCount = 0;

    /**
     * Loads the latest message of each patient, newest first, and counts
     * the unread messages of those not yet read.
     */
    public static ArrayList loadMessages(Context context) {
        LogUtil.logMessage("MessageUnit getMessages");
        ArrayList<MessageUnit> result = new ArrayList<MessageUnit>();

        try {
            // The column order here must match the indices read in fillFromCursor.
            String sql = "select A.id, A.alias ,A.portrait, B.timestamp, B.content, B.read, B.type from PatientUnitdb"
                    + " as A, ChatMsg"
                    + " as B where A.messageId=B.id order by B.timestamp desc";

            SQLiteDatabase db = DiabetesDb.getInstance(context).getWritableDatabase();
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                MessageUnit unit = new MessageUnit();
                unit.fillFromCursor(cursor);
                result.add(unit);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).read == false) {
                try {
                    // Counts every unread row with come = 1 from this sender, not just the message
                    // shown in the preview.
                    String sql = "select count(*) from ChatMsg where ChatMsg.read = 0 and ChatMsg.come = 1 "
                            + "and ChatMsg.senderId = ?";
                    SQLiteDatabase db = DiabetesDb.getInstance(context).getWritableDatabase();
                    Cursor cursor = db.rawQuery(sql, new String[] { result.get(i).senderId });
                    while (cursor.moveToNext()) {
                        result.get(i).unreadCount = cursor.getInt(0);
                        LogUtil.logValue("badge count", result.get(i).unreadCount);
                    }
                    cursor.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }

        return result;
    }

    public void fillFromCursor(Cursor cursor) {
        this.senderId = cursor.getString(0);
        this.alias = cursor.getString(1);
        this.portrait = cursor.getString(2);
        this.timestamp = cursor.getLong(3);
        this.content = cursor.getString(4);
        // Any stored value other than 1 counts as unread.
        this.read = (cursor.getInt(5) == 1) ? true : false;
        this.type = cursor.getInt(6);
    }

    public CharSequence getPreviewText() {
        Context context = DiabetesApp.getInstance();
        String text = null;

        switch (type) {
            case 1:
                // Content that contains an emotion code shows a fixed label instead of the raw
                // text.
                text = EmotionUtils.containsEmotionCode(content) ? context
                        .getString(R.string.message_image_emotion) : content;
                break;
            case 2:
                text = context.getString(R.string.message_image);
                break;
            case 3:
                text = context.getString(R.string.message_voice);
                break;
            default:
                // Any other type shows the error string rather than the content.
                text = context.getString(R.string.error_info);
        }

        return text;
    }

}
