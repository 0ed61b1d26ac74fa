/*
 * Maps chat messages between the LeanCloud IM message types and rows of the local ChatMsg table.
 * fillFromMessage and fillFromAttrs copy fields in from a received or sent AVIMTypedMessage and
 * its attribute map, and toAvimMessage rebuilds a sendable message from a stored row.
 * toContentValues and fromCursor convert to and from rows whose column order is fixed by
 * createTableSql. saveToDb uses dbRowId to choose between insert and update. The static helpers
 * load, delete and mark messages read for one conversation between the current account and a peer
 * id.
 */
package me.garsavio.drdiabetes.chat;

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
import java.util.List;
import java.util.Map;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.chat.chatutil.EmotionUtils;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.database.DbRecord;
import me.garsavio.drdiabetes.database.DiabetesDb;
import me.garsavio.drdiabetes.model.AccountUser;

/**
 * 数据库使用的消息类。数据来源AVIMTypedMessage类
 */
public class ChatMsg extends DbRecord {

    /**
     * Stays -1 until the first saveToDb inserts the row; after that it holds the uid, and later
     * saves and deleteFromDb target that row.
     */
    private long dbRowId = -1;  //store in database's id
    public String messageId;
    public long timestamp;
    public String senderId;

    /**
     * fillFromMessage and MessageHandler set 1 for sent or received messages, 3 marks other
     * delivery states, and markMessagesRead turns a stale 0 into 3.
     */
    public int status = 0;  //消息状态
    /**
     * fillFromMessage stores the enum ordinal here; the switches in this class treat 1, 2 and 3 as
     * text, image and audio, and any other value falls to their default.
     */
    public int type = 1;    //类型对应AVIMReservedMessageType

    public boolean incoming;//是否为对方发来的消息
    public boolean read = false;   //是否已读



    public String receiveId;    //消息的接受方id
    public String receiveName;  //消息接收方的姓名

    public String senderName;   //消息发送者的姓名

    //根据消息类型存放不同信息，type=1 文本消息-》文本消息内容 type=2 图片消息-》保存在服务器上的url  type=3 语音消息-》保存在服务器上的url
    public String content;

    /**
     * Read from and written to the "duration" attribute, so it stays 0 for text and image
     * messages.
     */
    public int duration = 0;//音频消息时长


    /**
     * toAvimMessage rebuilds image and audio messages from this local file, not from the server
     * url in content.
     */
    public String nativePath;//发送消息时的本地地址


    public ChatMsg() {

    }
    /**
     * 从消息体中读取需要保存的字段
     */
    public ChatMsg(AVIMTypedMessage msg) {
        fillFromMessage(msg);
    }

    /**
     * 从数据库加载，返回尾部数个消息（正序）
     */
    public static ArrayList loadRecentMessages(Context appContext,
                                               String conversationId, String selfId, int limit) {
        DiabetesDb diabetesDb = DiabetesDb.getInstance(appContext);

        // Matches both directions of the conversation: self to peer, and peer to self.
        String selection = "(senderId=? and receiveId=? )or (senderId=? and receiveId=?)";
        String[] selectionArgs = new String[]{ selfId, conversationId, conversationId, selfId};
        // Newest first with the limit applied, so a limit of 20 keeps the 20 latest rows.
        ArrayList<ChatMsg> conversationDbMsgs = diabetesDb.queryRecordsWithLimit(ChatMsg.class, selection, selectionArgs, null, null, "timestamp desc", String.valueOf(limit));
        // return Latest messages in ascendant order
        Collections.reverse(conversationDbMsgs);
        // The list has been reversed, so it runs oldest to newest.
        return conversationDbMsgs;
    }
    /**
     * Keys match those read back by fillFromMessage and fillFromAttrs; a duration of -1 leaves the
     * "duration" key out, as text and image messages need.
     */
    public static Map buildMessageAttrs(int duration,String name,String Id){
        HashMap<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("msgSenderName", AccountUser.getInstance().name);
        attributes.put("msgSenderId", AccountUser.getInstance().id);
        attributes.put("msgReceiveName", name);
        attributes.put("msgReceiveId", Id);
        if (duration != -1){
            attributes.put("duration", duration);
        }
        return attributes;
    }
    public static void deleteConversation(Context appContext, String conversationId) {
        DiabetesDb diabetesDb = DiabetesDb.getInstance(appContext);
        // Removes every row sent by the peer, plus the rows the current account sent to that peer.
        diabetesDb.delete2(ChatMsg.class, "senderId=? or (senderId=? and receiveId=?)", new String[] { conversationId ,AccountUser.getInstance().id, conversationId});
    }

    static public void markMessagesRead(Context appContext,
                                        List<ChatMsg> messages) {
        DiabetesDb diabetesDb = DiabetesDb.getInstance(appContext);
        for (ChatMsg wrapper : messages) {
            wrapper.read = true;
            // 未发送且已超过两分钟的消息不再自动发送
            if (wrapper.status == 0&&Math.abs(System.currentTimeMillis()-wrapper.timestamp)>=120000L) {
                wrapper.status = 3;
            }
            // Rows loaded through fromCursor carry their uid, so this updates them in place
            // instead of inserting copies.
            wrapper.saveToDb(diabetesDb);
        }
    }
    static public String createTableSql() {
        // fromCursor reads columns by position, so the order here must not change; convid is never
        // filled by toContentValues.
        String sql = "create table if not exists ChatMsg (uid integer primary key autoincrement, id text, timestamp int, convid text, senderId text, status int, type int, read int, come int, content text, duration int,receiveId text,senderName text,receiveName text,nativePath text)";
        return sql;
    }
    @Override
    public ContentValues toContentValues() {
        // uid is left out so the database assigns it; booleans are stored as 1 or 0.
        ContentValues val = new ContentValues();
        val.put("timestamp", timestamp);
        val.put("id", messageId);

        val.put("senderId", senderId);

        val.put("status", status);
        val.put("type", type);

        val.put("read", read ? 1 : 0);

        val.put("come", incoming ? 1 : 0);

        val.put("content", content);
        val.put("duration", duration);

        val.put("receiveId", receiveId);
        val.put("senderName", senderName);
        val.put("receiveName", receiveName);

        val.put("nativePath", nativePath);
        return val;
    }

    public void deleteFromDb(Context context) {
        DiabetesDb diabetesDb = DiabetesDb.getInstance(context);
        diabetesDb.delete2(getClass(), "uid=?", new String[] { String.valueOf(dbRowId) });
    }
    /**
     * 从游标读取数据
     */
    @Override
    public void fromCursor(Cursor cursor) {
        // Indices follow createTableSql; index 3 (convid) is skipped.
        dbRowId = cursor.getLong(0);
        messageId = cursor.getString(1);
        timestamp = cursor.getLong(2);
        senderId = cursor.getString(4);
        status = cursor.getInt(5);
        type = cursor.getInt(6);
        read = (cursor.getInt(7) == 1);
        incoming = cursor.getInt(8) == 1;
        content = cursor.getString(9);
        duration = cursor.getInt(10);

        receiveId = cursor.getString(11);
        senderName = cursor.getString(12);
        receiveName = cursor.getString(13);

        nativePath  = cursor.getString(14);
    }
    /**
     * 从消息体中读取需要保存的字段
     */

    public void fillFromMessage(AVIMTypedMessage msg) {
        // Sent, receipt and none map to status 1; every other library status maps to 3.
        switch (msg.getMessageStatus()) {
            case AVIMMessageStatusSent:
            case AVIMMessageStatusReceipt:
            case AVIMMessageStatusNone:
                status = 1;
                break;
            default:
                status = 3;
                break;
        }
        Map attributes = null;
        messageId = msg.getMessageId();
        timestamp = msg.getTimestamp();
        type = AVIMReservedMessageType.getAVIMReservedMessageType(
                msg.getMessageType()).ordinal();
        switch (type) {
            case 1:
                AVIMTextMessage textMessage = (AVIMTextMessage) msg;
                this.content = textMessage.getText();
                attributes = textMessage.getAttrs();
                break;
            case 2:
                AVIMImageMessage imageMessage = (AVIMImageMessage) msg;
                this.content = imageMessage.getFileUrl();
                attributes = imageMessage.getAttrs();
                break;
            case 3:
                AVIMAudioMessage audioMessage = (AVIMAudioMessage) msg;
                this.content = audioMessage.getFileUrl();
                attributes = audioMessage.getAttrs();
                // Going through Double accepts both "12" and "12.0"; "12.7" is cut to 12.
                if(attributes!=null&&attributes.containsKey("duration")){
                    this.duration = Double.valueOf(attributes.get("duration").toString()).intValue();
                }
                break;
        }
        // Other types, and messages sent without attributes, get no names or ids from them.
        if (attributes == null) {
            attributes = new HashMap();
        }
        /**
         * 消息在放送时设置了相关的名字和id
         */
        this.senderId = String.valueOf(attributes.get("msgSenderId"));
        this.senderName = String.valueOf(attributes.get("msgSenderName"));

        this.receiveId = String.valueOf(attributes.get("msgReceiveId"));
        this.receiveName = String.valueOf(attributes.get("msgReceiveName"));
        // Only a sender id equal to ChatHelper's current user id counts as outgoing.
        this.incoming = senderId != null && !senderId.equals(ChatHelper.getCurrentUserId());
    }
    /**
     * 从消息属性中读取需要保存的字段
     */

    public void fillFromAttrs(Map attributes) {
        // Only keys that are present overwrite fields, so a partial or null map keeps the values
        // already set.
        if (attributes != null) {
            if (attributes.containsKey("msgSenderName")) {
                this.senderName = String.valueOf(attributes.get("msgSenderName"));
            }
            if (attributes.containsKey("msgSenderId")) {
                this.senderId = String.valueOf(attributes.get("msgSenderId"));
            }
            if (attributes.containsKey("msgReceiveName")) {
                this.receiveName = String.valueOf(attributes.get("msgReceiveName"));
            }
            if (attributes.containsKey("msgReceiveId")) {
                this.receiveId = String.valueOf(attributes.get("msgReceiveId"));
            }
        }
    }

    @Override
    public void saveToDb(DiabetesDb db) {
        // The first call inserts and stores the new uid; every later call updates that uid.
        if (dbRowId == -1) {
            dbRowId = db.insert2(this);
        } else {

            db.update2(this, "uid=?", new String[] { String.valueOf(dbRowId) });
        }
    }
    /**
     * 从数据还原AVIMTypedMessage
     */
    public AVIMTypedMessage toAvimMessage(Map attributes) {
        // Stays null for an unknown type or an unreadable local file, so callers must check the
        // result.
        AVIMTypedMessage msg = null;
        switch (this.type) {
            case 1:
                AVIMTextMessage textMessage = new AVIMTextMessage();
                textMessage.setText(this.content);
                textMessage.setAttrs(attributes);
                msg = textMessage;
                break;
            case 2:
                try {
                    AVIMImageMessage imageMessage = new AVIMImageMessage(this.nativePath);
                    imageMessage.setAttrs(attributes);
                    msg = imageMessage;
                } catch (IOException e) {
                    // 本地文件无法读取时返回null
                }
                break;
            case 3:
                try {
                    AVIMAudioMessage amrMessage = new AVIMAudioMessage(this.nativePath);
                    // For audio the caller's map must not be null, and it gains a "duration"
                    // entry.
                    attributes.put("duration",this.duration);
                    amrMessage.setAttrs(attributes);
                    msg = amrMessage;
                } catch (IOException e) {
                    // 本地文件无法读取时返回null
                }
                break;
        }
        if (msg != null) {
            // Message id and timestamp are copied back so the rebuilt message matches the stored
            // row.
            msg.setMessageId(messageId);
            msg.setTimestamp(timestamp);
        }
        return msg;
    }
    /**
     * Returns a short preview: fixed strings for voice, image and emoji-only text, the raw text
     * otherwise, and an error string for unknown types.
     */
    public CharSequence getDisplayText() {
        Context appContext = DiabetesApp.getInstance();
        String text;
        switch (type) {
            case 3:
                text = appContext.getString(R.string.message_voice);
                break;
            case 2:
                text = appContext.getString(R.string.message_image);
                break;
            case 1:
                // Any emotion code in the text replaces the whole preview with the emotion label.
                if(EmotionUtils.containsEmotionCode(content)){
                    text = appContext.getString(R.string.message_image_emotion);
                }else {
                    text = content;
                }
                break;
            default:
                text = appContext.getString(R.string.error_info);
                break;
        }
        return text;
    }
}
