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
    public boolean incoming;
    public String messageId;

    private long rowId = -1L;
    public int status = 0;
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

    public static int updateConversationId(Context paramContext, String oldConversationId, String newConversationId) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("convid", newConversationId);
        String[] selectionArgs = new String[1];
        selectionArgs[0] = String.valueOf(oldConversationId);
        return DiabetesDb.getInstance(paramContext).getWritableDatabase().update(ChatMsg.class.getSimpleName(), localContentValues,
                "convid=?", selectionArgs);
    }

    public static ArrayList loadRecentMessages(Context paramContext, String conversationId, int limit) {
        String[] selectionArgs = new String[1];
        selectionArgs[0] = conversationId;
        ArrayList messages = DiabetesDb.getInstance(paramContext).queryRecordsWithLimit(ChatMsg.class,
                "convid=?", selectionArgs, null, null, "timestamp desc", String.valueOf(limit));
        Collections.reverse(messages);
        return messages;
    }

    public static void markAsRead(Context paramContext, List messages) {
        DiabetesDb localDiabetesDb = DiabetesDb.getInstance(paramContext);
        Iterator localIterator = messages.iterator();
        while (localIterator.hasNext()) {
            ChatMsg localMessage = (ChatMsg) localIterator.next();
            localMessage.read = true;
            // a message still sending after two minutes counts as timed out
            if ((localMessage.status == 0) && (Math.abs(System.currentTimeMillis() - localMessage.timestamp) >= 120000)) {
                localMessage.status = 3;
            }
            localMessage.saveToDb(localDiabetesDb);
        }
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("timestamp", this.timestamp);
        localContentValues.put("id", this.messageId);
        localContentValues.put("convid", this.conversationId);
        localContentValues.put("senderId", this.senderId);
        localContentValues.put("status", this.status);
        localContentValues.put("type", this.type);
        localContentValues.put("read", this.read ? 1 : 0);
        localContentValues.put("come", this.incoming ? 1 : 0);
        localContentValues.put("content", this.content);
        localContentValues.put("duration", this.duration);
        localContentValues.put("receiveId",receiveId);
        localContentValues.put("senderName",senderName);
        localContentValues.put("receiveName",receiveName);
        return localContentValues;
    }

    public AVIMTypedMessage toAVIMMessage(Map attrs) {
        AVIMTypedMessage localAVIMMessage = null;
        switch (type) {
            default: {
            }
            break;

            case 1: {
                localAVIMMessage = new AVIMTextMessage();
                ((AVIMTextMessage) localAVIMMessage).setText(content);
                ((AVIMTextMessage) localAVIMMessage).setAttrs(attrs);
            }
            break;

            case 2: {
                try {
                    AVIMImageMessage localImageMessage = new AVIMImageMessage(this.content);
                    localImageMessage.setAttrs(attrs);
                    localAVIMMessage = localImageMessage;
                }catch (IOException e) {

                }
            }
            break;

            case 3: {
                try {
                    AVIMAudioMessage audioMessage = new AVIMAudioMessage(this.content);
                    attrs.put("duration",this.duration);
                    audioMessage.setAttrs(attrs);
                    localAVIMMessage = audioMessage;
                }catch (IOException e) {

                }

            }
            break;
        }
        if (localAVIMMessage != null) {
            localAVIMMessage.setMessageId(this.messageId);
            localAVIMMessage.setTimestamp(this.timestamp);
            localAVIMMessage.setConversationId(this.conversationId);
        }
        return localAVIMMessage;
    }

    @Override
    public void fromCursor(Cursor paramCursor) {
        rowId = paramCursor.getLong(0);
        messageId = paramCursor.getString(1);
        timestamp = paramCursor.getLong(2);
        conversationId = paramCursor.getString(3);
        senderId = paramCursor.getString(4);
        status = paramCursor.getInt(5);
        type = paramCursor.getInt(6);
        read = (paramCursor.getInt(7) == 1);
        incoming = (paramCursor.getInt(8) == 1);
        content = paramCursor.getString(9);
        duration = paramCursor.getInt(10);
        receiveId = paramCursor.getString(11);
        senderName = paramCursor.getString(12);
        receiveName = paramCursor.getString(13);
    }

    public void fromAVIMMessage(AVIMTypedMessage message) {

        this.messageId = message.getMessageId();
        this.timestamp = message.getTimestamp();
        this.conversationId = message.getConversationId();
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
                    duration = Double.valueOf(attrs.get("duration")
                            .toString()).intValue();
                }
                break;
        }
        // Other types, and messages sent without attributes, get no names or ids from them.
        if (attrs == null) {
            attrs = new HashMap();
        }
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

    public void delete(Context paramContext) {
        DiabetesDb
                .getInstance(paramContext).delete2(getClass(), "uid=?",
                new String[]{String.valueOf(this.rowId)});
    }

    public CharSequence getDisplayText() {
        CharSequence localCharSequence;
        Context applicationContext = DiabetesApp.getInstance();
        switch (this.type) {
            default:
                localCharSequence = applicationContext.getString(R.string.msg_unknown);
                break;

            case 1:
                if (EmotionUtils.containsEmotion(this.content)) {
                    localCharSequence = applicationContext.getString(R.string.msg_emotion);
                } else {
                    localCharSequence = this.content;
                }
                break;

            case 2:
                localCharSequence = applicationContext.getString(R.string.msg_image);
                break;

            case 3:
                localCharSequence = applicationContext.getString(R.string.msg_voice);
                break;

        }
        return localCharSequence;
    }
}
