// Stand-in for the LeanCloud IM SDK conversation, which can't be had here: a conversation of the
// in-process server (see AVIMClient) as one client sees it.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVIMConversation {

    final AVIMClient client;

    final String conversationId;

    final List<String> members;

    final Map<String, Object> attributes;

    AVIMConversation(AVIMClient client, String conversationId, List<String> members,
            Map<String, Object> attributes) {
        this.client = client;
        this.conversationId = conversationId;
        this.members = members;
        this.attributes = attributes;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * Uploads the file of an image or audio message first (background thread), then stamps the
     * message and hands a copy to every other open client of the conversation (main thread).
     */
    public void sendMessage(final AVIMTypedMessage message, final AVIMConversationCallback callback) {
        message.status = AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending;
        AVIMClient.runInBackground(new Runnable() {
            public void run() {
                AVIMException error = null;
                try {
                    message.upload();
                } catch (IOException e) {
                    error = new AVIMException("upload failed: " + e.getMessage(), e);
                }
                final AVIMException uploadError = error;
                AVIMClient.runOnMain(new Runnable() {
                    public void run() {
                        deliver(message, callback, uploadError);
                    }
                });
            }
        });
    }

    private void deliver(AVIMTypedMessage message, AVIMConversationCallback callback, AVIMException e) {
        if (e == null)
            e = client.checkOpen();
        AVIMConversation stored = AVIMClient.conversations.get(conversationId);
        if (e == null && stored == null)
            e = new AVIMException("conversation " + conversationId + " not found");
        if (e != null) {
            message.status = AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed;
            callback.done(e);
            return;
        }
        message.messageId = UUID.randomUUID().toString().replace("-", "");
        message.timestamp = System.currentTimeMillis();
        message.conversationId = conversationId;
        message.status = AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSent;
        callback.done(null);
        // Only clients open at this moment get the message; unlike the SDK's server, which keeps
        // messages for offline members to receive later, nothing is kept for a member who opens
        // afterwards.
        for (AVIMClient receiver : AVIMClient.clients.values()) {
            if (receiver == client || !receiver.open || !stored.members.contains(receiver.clientId))
                continue;
            AVIMConversation seen = new AVIMConversation(receiver, conversationId, stored.members,
                    stored.attributes);
            AVIMMessageManager.dispatch(message, seen, receiver);
        }
    }
}
