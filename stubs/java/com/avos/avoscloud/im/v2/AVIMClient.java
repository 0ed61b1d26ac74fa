// Stand-in for the LeanCloud IM SDK client, which can't be had here (nor can its server). The
// "server" is kept in this process: the open clients by id and the conversations created through
// them. Messages go from one client to the other open clients of the same conversation.
// Callbacks run on the main thread; network work (file upload) on a background thread. Without a
// network (the device's, see AVOSCloud.isOnline) nothing reaches the server.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVIMClient {

    // one client per id, as the SDK keeps them
    static final Map<String, AVIMClient> clients = new HashMap<String, AVIMClient>();

    // the server's conversations by id, oldest first
    static final Map<String, AVIMConversation> conversations = new LinkedHashMap<String, AVIMConversation>();

    final String clientId;

    boolean open;

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = clients.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            clients.put(clientId, client);
        }
        return client;
    }

    // Nothing here pauses the connection, so the handler is never called.
    public static void setClientEventHandler(AVIMClientEventHandler handler) {
    }

    public String getClientId() {
        return clientId;
    }

    public void open(final AVIMClientCallback callback) {
        runOnMain(new Runnable() {
            public void run() {
                if (!AVOSCloud.isOnline()) {
                    callback.done(AVIMClient.this, new AVIMException("no network"));
                    return;
                }
                open = true;
                callback.done(AVIMClient.this, null);
            }
        });
    }

    public void close(final AVIMClientCallback callback) {
        runOnMain(new Runnable() {
            public void run() {
                open = false;
                callback.done(AVIMClient.this, null);
            }
        });
    }

    public AVIMConversationQuery getQuery() {
        return new AVIMConversationQuery(this);
    }

    public void createConversation(final List<String> members, final Map<String, Object> attributes,
            final AVIMConversationCreatedCallback callback) {
        runOnMain(new Runnable() {
            public void run() {
                AVIMException e = checkOpen();
                if (e != null) {
                    callback.done(null, e);
                    return;
                }
                List<String> m = new ArrayList<String>(members);
                // the creator is always a member
                if (!m.contains(clientId))
                    m.add(clientId);
                Map<String, Object> attr = attributes == null ? new HashMap<String, Object>()
                        : new HashMap<String, Object>(attributes);
                AVIMConversation conversation = new AVIMConversation(AVIMClient.this,
                        UUID.randomUUID().toString().replace("-", ""), m, attr);
                conversations.put(conversation.conversationId, conversation);
                callback.done(conversation, null);
            }
        });
    }

    /**
     * The conversation with this id as this client sees it. An id the server doesn't know gives a
     * conversation without members; sending to it fails.
     */
    public AVIMConversation getConversation(String conversationId) {
        AVIMConversation stored = conversations.get(conversationId);
        if (stored == null)
            return new AVIMConversation(this, conversationId, new ArrayList<String>(),
                    new HashMap<String, Object>());
        return new AVIMConversation(this, conversationId, stored.members, stored.attributes);
    }

    AVIMException checkOpen() {
        if (!AVOSCloud.isOnline())
            return new AVIMException("no network");
        return open ? null : new AVIMException("client " + clientId + " is not open");
    }

    static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void runInBackground(Runnable runnable) {
        new Thread(runnable).start();
    }
}
