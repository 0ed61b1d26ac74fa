/*
 * Holds one chat message as a row of the ChatMsg table and converts it to and from the SDK's typed
 * messages. fromAVIMMessage and toAVIMMessage map type codes 1, 2 and 3 to text, image and audio
 * messages, and carry sender and receiver details in the message attributes. toContentValues and
 * fromCursor map the same fields to the columns declared in getCreateTableSql. The private rowId
 * ties an object to its row, so saveToDb inserts once and updates afterwards, while the static
 * helpers load, relabel and mark stored messages.
 */
package me.garsavio.drdiabetes.mymessage.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.common.database.DbRecord;
import me.garsavio.drdiabetes.database.DiabetesDb;
import me.garsavio.drdiabetes.mymessage.chat.chatutil.EmotionUtils;

public class ChatMsg extends DbRecord {
    public String content;
    public String conversationId;
    public int duration = 0;
    /**
     * True when the sender differs from the current user; stored in column come as 1 or 0.
     */
    public boolean incoming;
    public String messageId;

    /**
     * -1 means the message is not yet stored. Otherwise it is the uid of the row that saveToDb and
     * delete address.
     */
    private long rowId = -1L;
    /**
     * markAsRead treats 0 as still sending and sets 3 once such a message is two minutes old; the
     * message handler sets 1 for received messages.
     */
    public int status = 0;
    /**
     * 1 is text, 2 image and 3 audio, as the conversion switches read it. Any other value shows as
     * an unknown message.
     */
    public int type = 1;
    public long timestamp;
    public boolean read = false;
    public String senderId;
    public String receiveId;
    public String senderName;
    public String receiveName;

    public ChatMsg() {
    }

    public ChatMsg(AVIMTypedMessage message) {
        this.fromAVIMMessage(message);
    }

    /**
     * fromCursor reads columns by their index in this order, so a new column has to be appended at
     * the end and read at the next index.
     */
    public static String getCreateTableSql() {
        return "create table if not exists ChatMsg ("
                + "uid integer primary key autoincrement, "
                + "id text, "
                + "timestamp int, "
                + "convid text, "
                + "senderId text, "
                + "status int, "
                + "type int, "
                + "read int, "
                + "come int, "
                + "content text, "
                + "duration int,"
                + "receiveId text,"
                + "senderName text,"
                + "receiveName text)";
    }

    /**
     * Moves every message from one conversation id to another and returns how many rows changed.
     */
    public static int updateConversationId(Context context, String oldConversationId, String newConversationId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("convid", newConversationId);
        String[] selectionArgs = new String[1];
        selectionArgs[0] = String.valueOf(oldConversationId);
        return DiabetesDb.getInstance(context).getWritableDatabase().update(ChatMsg.class.getSimpleName(), contentValues,
                "convid=?", selectionArgs);
    }

    /**
     * Sorting by timestamp descending with the limit keeps the newest messages, and the reverse
     * puts them oldest first. With 50 stored and limit 20, the 20 newest come back in ascending
     * time.
     */
    public static ArrayList loadRecentMessages(Context context, String conversationId, int limit) {
        String[] selectionArgs = new String[1];
        selectionArgs[0] = conversationId;
        ArrayList messages = DiabetesDb.getInstance(context).queryRecordsWithLimit(ChatMsg.class,
                "convid=?", selectionArgs, null, null, "timestamp desc", String.valueOf(limit));
        Collections.reverse(messages);
        return messages;
    }

    /**
     * Marks each given message read and saves it through its rowId, so loaded messages update
     * their rows and never-stored ones are inserted.
     */
    public static void markAsRead(Context context, List messages) {
        DiabetesDb db = DiabetesDb.getInstance(context);
        Iterator iterator = messages.iterator();
        while (iterator.hasNext()) {
            ChatMsg message = (ChatMsg) iterator.next();
            message.read = true;
            // a message still sending after two minutes counts as timed out
            if ((message.status == 0) && (Math.abs(System.currentTimeMillis() - message.timestamp) >= 120000)) {
                message.status = 3;
            }
            message.saveToDb(db);
        }
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", this.timestamp);
        contentValues.put("id", this.messageId);
        contentValues.put("convid", this.conversationId);
        contentValues.put("senderId", this.senderId);
        contentValues.put("status", this.status);
        contentValues.put("type", this.type);
        contentValues.put("read", this.read ? 1 : 0);
        contentValues.put("come", this.incoming ? 1 : 0);
        contentValues.put("content", this.content);
        contentValues.put("duration", this.duration);
        contentValues.put("receiveId",receiveId);
        contentValues.put("senderName",senderName);
        contentValues.put("receiveName",receiveName);
        return contentValues;
    }

    /**
     * Returns null for unknown types, and when an image or audio message can't be built from the
     * path in content. For audio, attrs must be non-null, since duration is written into it. Id,
     * timestamp and conversation id are copied only when a message was built.
     */
    public AVIMTypedMessage toAVIMMessage(Map attrs) {
        AVIMTypedMessage avimMessage = null;
        switch (type) {
            default: {
            }
            break;

            case 1: {
                avimMessage = new AVIMTextMessage();
                ((AVIMTextMessage) avimMessage).setText(content);
                ((AVIMTextMessage) avimMessage).setAttrs(attrs);
            }
            break;

            case 2: {
                try {
                    AVIMImageMessage imageMessage = new AVIMImageMessage(this.content);
                    imageMessage.setAttrs(attrs);
                    avimMessage = imageMessage;
                }catch (IOException e) {

                }
            }
            break;

            case 3: {
                try {
                    AVIMAudioMessage audioMessage = new AVIMAudioMessage(this.content);
                    attrs.put("duration",this.duration);
                    audioMessage.setAttrs(attrs);
                    avimMessage = audioMessage;
                }catch (IOException e) {

                }

            }
            break;
        }
        if (avimMessage != null) {
            avimMessage.setMessageId(this.messageId);
            avimMessage.setTimestamp(this.timestamp);
            avimMessage.setConversationId(this.conversationId);
        }
        return avimMessage;
    }

    @Override
    public void fromCursor(Cursor cursor) {
        rowId = cursor.getLong(0);
        messageId = cursor.getString(1);
        timestamp = cursor.getLong(2);
        conversationId = cursor.getString(3);
        senderId = cursor.getString(4);
        status = cursor.getInt(5);
        type = cursor.getInt(6);
        read = (cursor.getInt(7) == 1);
        incoming = (cursor.getInt(8) == 1);
        content = cursor.getString(9);
        duration = cursor.getInt(10);
        receiveId = cursor.getString(11);
        senderName = cursor.getString(12);
        receiveName = cursor.getString(13);
    }

    public void fromAVIMMessage(AVIMTypedMessage message) {

        this.messageId = message.getMessageId();
        this.timestamp = message.getTimestamp();
        this.conversationId = message.getConversationId();
        // The type code is the ordinal of the SDK's reserved type, matched against 1, 2 and 3
        // below.
        this.type = AVIMReservedMessageType.getAVIMReservedMessageType(message.getMessageType()).ordinal();
        Map attrs = null;

        switch (type) {
            default:
                break;

            case 1:
                AVIMTextMessage tMessage = (AVIMTextMessage) message;
                content = tMessage.getText();
                attrs = ((AVIMTextMessage) message).getAttrs();
                break;

            case 2:
                AVIMImageMessage iMessage = (AVIMImageMessage) message;
                content = iMessage.getFileUrl();
                attrs  = ((AVIMImageMessage) message).getAttrs();
                break;

            case 3:
                AVIMAudioMessage audioMessage = (AVIMAudioMessage) message;
                content = audioMessage.getFileUrl();
                attrs = ((AVIMAudioMessage) message).getAttrs();
                if (attrs != null && attrs.containsKey("duration")) {
                    // The duration attribute may arrive as a floating value, so it is parsed as a
                    // double and truncated: 3.7 becomes 3.
                    duration = Double.valueOf(attrs.get("duration")
                            .toString()).intValue();
                }
                break;
        }
        // Other types, and messages sent without attributes, get no names or ids from them.
        if (attrs == null) {
            attrs = new HashMap();
        }
        // String.valueOf turns a missing attribute into the string "null", so these four fields
        // are never Java null.
        senderId = String.valueOf(attrs.get("msgSenderId"));
        senderName = String.valueOf(attrs.get("msgSenderName"));
        receiveId = String.valueOf(attrs.get("msgReceiveId"));
        receiveName = String.valueOf(attrs.get("msgReceiveName"));

        if (senderId != null) {
            incoming = !senderId.equals(ChatHelper.getCurrentUserId());
        } else {
            incoming = false;
        }
    }

    @Override
    public void saveToDb(DiabetesDb db) {
        if (rowId == -1) {
            rowId = db.insert2(this);
        } else {
            db.update2(this, "uid=?", new String[]{String.valueOf(rowId)});
        }
    }

    /**
     * Deletes by rowId, so only a message that was saved or loaded from the database matches a
     * row.
     */
    public void delete(Context context) {
        DiabetesDb
                .getInstance(context).delete2(getClass(), "uid=?",
                new String[]{String.valueOf(this.rowId)});
    }

    /**
     * Builds a short preview for notifications. Plain text is shown as is, text containing
     * emotions is replaced by a generic label, and each other type gets its own label.
     */
    public CharSequence getDisplayText() {
        CharSequence text;
        Context applicationContext = DiabetesApp.getInstance();
        switch (this.type) {
            default:
                text = applicationContext.getString(R.string.msg_unknown);
                break;

            case 1:
                if (EmotionUtils.containsEmotion(this.content)) {
                    text = applicationContext.getString(R.string.msg_emotion);
                } else {
                    text = this.content;
                }
                break;

            case 2:
                text = applicationContext.getString(R.string.msg_image);
                break;

            case 3:
                text = applicationContext.getString(R.string.msg_voice);
                break;

        }
        return text;
    }
}
