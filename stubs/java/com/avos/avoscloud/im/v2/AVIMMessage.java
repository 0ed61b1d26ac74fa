// Stand-in for the LeanCloud IM SDK message, which can't be had here: what the in-process server
// stamps on a sent message (id, time, conversation, status).
package com.avos.avoscloud.im.v2;

public class AVIMMessage implements Cloneable {

    public enum AVIMMessageStatus {
        AVIMMessageStatusNone, AVIMMessageStatusSending, AVIMMessageStatusSent,
        AVIMMessageStatusReceipt, AVIMMessageStatusFailed
    }

    String messageId;

    long timestamp;

    String conversationId;

    AVIMMessageStatus status = AVIMMessageStatus.AVIMMessageStatusNone;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /** Epoch milliseconds; 0 until the message is sent. */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public AVIMMessageStatus getMessageStatus() {
        return status;
    }
}
