/*
 * Wires the app to the AVOSCloud instant-messaging SDK. initialize sets the app id and key and
 * registers CustomMessageHandler, openClient opens the shared static client and tracks reconnects,
 * and findOrCreateConversation reuses or creates a two-member conversation. Each incoming message
 * goes through the handler: it is stored as a ChatMsg, the related PatientUnitdb row is updated, a
 * local broadcast is sent, the message is offered to the registered callbacks in order and, if
 * none claims it, a notification may be posted. The static client, callback list and resume
 * listener are shared by every caller in the process.
 */
package me.garsavio.drdiabetes.mymessage.chat;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMClientEventHandler;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMFileMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.garsavio.base.toolkit.PreferenceUtils;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.database.DiabetesDb;
import me.garsavio.drdiabetes.model.AccountUser;
import me.garsavio.drdiabetes.model.PatientUnitdb;
import me.garsavio.drdiabetes.mymessage.chat.chatutil.ChatUtils;

public class ChatHelper {

    /**
     * Shared by all callers. openClient, the reconnect handler and findOrCreateConversation each
     * replace it, and closeClient sets it to null.
     */
    public static AVIMClient client;
    /**
     * Holds a single listener: setOnConnResumedListener overwrites any earlier one, and null means
     * nobody is told about reconnects.
     */
    static OnConnResumedListener connResumedListener;
    /**
     * Iterated in insertion order by CustomMessageHandler. The first callback that returns true
     * stops the walk and suppresses the notification.
     */
    public static List messageReceivedCallbacks = new LinkedList();

    public static String getCurrentUserId() {
        return AccountUser.getInstance().id;
    }

    /**
     * Cancels id 111, the same id showMessageNotification posts under, so only that chat
     * notification is removed.
     */
    public static void clearNotifications(Context context) {
        ChatUtils.cancelNotification(context, 111);
    }

    /**
     * Goes through LocalBroadcastManager, so only receivers registered in this app's process hear
     * it. The extra keys match those put on the notification intent in showMessageNotification.
     */
    public static void broadcastMessage(Context context, ChatMsg chatMsg) {
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_CHAT_MESSAGE_RECEIVED");
        intent.putExtra("k1", chatMsg.senderId);
        intent.putExtra("z0", chatMsg.conversationId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Must run before openClient, because it sets the SDK's app id and key (chosen by isDebug) and
     * registers CustomMessageHandler for every typed message.
     */
    public static void initialize(Context context, boolean isDebug) {
        if (isDebug) {
            AVOSCloud.initialize(context, "DEBUG_APP_ID", "DEBUG_APP_KEY");
        }else{
            AVOSCloud.initialize(context, "RELEASE_APP_ID", "RELEASE_APP_KEY");

        }
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, new CustomMessageHandler());
    }


    /**
     * The instance from getInstance is stored at once, so callers can reach it before open
     * completes, and a successful open stores the opened instance. The event handler set here is
     * static on AVIMClient, so each call replaces the previous one.
     */
    public static void openClient(String clientId) {
        client = AVIMClient.getInstance(clientId);
        // 与服务器连接
        client.open(new AVIMClientCallback() {

            @Override
            public void done(AVIMClient imClient, AVException e) {
                if (e == null) {
                    client = imClient;
                }
            }

        });
        AVIMClient.setClientEventHandler(new AVIMClientEventHandler() {
            @Override
            public void onConnectionPaused(AVIMClient imClient) {
                Log.d("muqi", "onconnection pause");
            }

            @Override
            public void onConnectionResume(AVIMClient imClient) {
                // Points the shared client at the reconnected instance before the listener is
                // told.
                client = imClient;
                Log.d("muqi", "onconnection resume");
                if (connResumedListener != null) {
                    connResumedListener.onConnResumed(imClient);
                }
            }
        });
    }

    /**
     * Looks for a conversation with attribute type 0 whose members include both the current user
     * and userId. The first match goes to callback; otherwise a new conversation is created with
     * the same type attribute, so the next lookup finds it. Query errors reach callback with a
     * null conversation.
     */
    public static void findOrCreateConversation(String userId, final AVIMConversationCreatedCallback callback) {
        // the doctor's one IM client, as the app opened it
        client = me.garsavio.drdiabetes.chat.ChatHelper.getClient(DiabetesApp.getInstance());
        final List conversationMembers = new ArrayList<String>();
        conversationMembers.add(getCurrentUserId());
        conversationMembers.add(userId);
        AVIMConversationQuery conversationQuery = client.getQuery();
        conversationQuery.whereEqualTo("attr.type", 0);
        conversationQuery.whereContainsAll("m", conversationMembers);

        conversationQuery.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> conversations, AVException e) {
                if (e != null) {
                    callback.done(null,e);
                    return;
                }
                // A null or empty result falls through to creation. When several conversations
                // match, only the first is used.
                if (conversations!=null && conversations.size() != 0) {
                    AVIMConversation conversation = conversations.get(0);
                    callback.done(conversation, null);
                    return;
                }

                Map attributes = new HashMap();
                attributes.put("type", 0);

                client.createConversation(conversationMembers, attributes, callback);
            }
        });
    }


    /**
     * Adding the same callback twice stores it twice, and each remove call drops one entry.
     */
    public static void addMessageReceivedCallback(MessageReceivedCallback callback) {
        messageReceivedCallbacks.add(callback);
    }

    public static void ignoreUserId(String userId) {
    }

    public static void removeMessageReceivedCallback(MessageReceivedCallback callback) {
        messageReceivedCallbacks.remove(callback);
    }


    public static void setOnConnResumedListener(OnConnResumedListener listener) {
        connResumedListener = listener;
    }

    /**
     * Sets client to null right after requesting the close, without waiting for the close result.
     */
    public static void closeClient() {
        if (client != null) {
            client.close(new AVIMClientCallback() {
                @Override
                public void done(AVIMClient imClient, AVException e) {

                }
            });
            client = null;
        }
    }

    /**
     * Prefixes the alias when the sender is a stored patient, so alias X and text hello show as
     * "X: hello"; unknown senders get the bare text. Tapping the notification opens ChatActivity
     * with the sender and conversation ids.
     */
    public static void showMessageNotification(Context context, ChatMsg chatMsg) {
        PatientUnitdb patient = PatientUnitdb.findById(context, chatMsg.senderId);
        Object text;
        if (patient == null) {
            text = chatMsg.getDisplayText();
        } else {
            text = patient.alias + ": " + chatMsg.getDisplayText();
        }
        Intent intent = new Intent(context.getApplicationContext(), ChatActivity.class);
        intent.putExtra("k1", chatMsg.senderId);
        intent.putExtra("z0", chatMsg.conversationId);
        Utils.showNotification(context, 111, intent, (CharSequence) text);
    }

    public static class CustomMessageHandler extends AVIMTypedMessageHandler {

        @Override
        public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
            // Forwards to the typed overload so both SDK entry points share one path. The cast
            // assumes the message is typed.
            this.onMessage((AVIMTypedMessage) message, conversation, client);
        }

        @Override
        public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
            String sendername = null; String receivername =null; String receiverid = null;
            Log.d("muqi", "on message ");
            DiabetesApp applicationContext = DiabetesApp.getInstance();
            DiabetesDb db = DiabetesDb.getInstance(applicationContext);
            final ChatMsg chatMsg = new ChatMsg(message);
            // Messages the current user sent count as read, so they never trigger the notification
            // below.
            chatMsg.read = chatMsg.senderId.equals(AccountUser.getInstance().id);
            chatMsg.status = 1;
            // Saved first, so broadcast receivers and callbacks can already load the message from
            // the database.
            chatMsg.saveToDb(db);
            Map attrs = null;
            if (message instanceof AVIMTextMessage) {
                attrs = ((AVIMTextMessage) message).getAttrs();
            } else if (message instanceof AVIMFileMessage) {
                attrs = ((AVIMFileMessage) message).getAttrs();
            }
            if (attrs != null ) {
                if (attrs.containsKey("msgReceiveName")) {
                    receivername = (String) attrs.get("msgReceiveName");
                }
                if (attrs.containsKey("msgReceiveId")) {
                    receiverid = (String) attrs.get("msgReceiveId");
                }
                if (attrs.containsKey("msgSenderName")) {
                    sendername = (String) attrs.get("msgSenderName");
                }
            }
            Log.d("muqi", "sendername:" + sendername);


            // For an outgoing message the patient is the receiver named in the attributes. The
            // alias is overwritten with the receiver name on every such message.
            if (chatMsg.senderId.equals(AccountUser.getInstance().id) ) {
                PatientUnitdb patient = PatientUnitdb.findById(applicationContext, receiverid);
                if (patient == null) {
                    patient = new PatientUnitdb();
                }

                patient.id = receiverid;
                patient.alias = receivername;
                patient.messageId = chatMsg.messageId;
                patient.saveToDb(db);
            }else {
                // For an incoming message a patient row is created only when none exists, taking
                // its alias and conversation id from this message. An existing row keeps its alias
                // and only gets the latest message id.
                PatientUnitdb patient = PatientUnitdb.findById(applicationContext, chatMsg.senderId);
                if (patient == null) {
                    patient = new PatientUnitdb();
                    patient.id = chatMsg.senderId;
                    patient.alias = sendername;
                    patient.convId = chatMsg.conversationId;
                    patient.saveToDb(applicationContext);
                }

                patient.messageId = chatMsg.messageId;
                patient.saveToDb(db);
            }

            ChatHelper.broadcastMessage(applicationContext, chatMsg);
            boolean hasHandledByCallback = false;
            // Callbacks are offered the message in registration order until one returns true.
            Iterator iterator = ChatHelper.messageReceivedCallbacks.iterator();
            while (iterator.hasNext()) {
                MessageReceivedCallback callback = (MessageReceivedCallback) iterator.next();
                if (callback.onMessageReceived(chatMsg)) {
                    hasHandledByCallback = true;
                    break;
                }
            }

            // A notification needs all four conditions: the message is unread, no callback claimed
            // it, the notification preference is on (true when never set), and the user is logged
            // in.
            if (!chatMsg.read && !hasHandledByCallback && ((Boolean) PreferenceUtils.getPreference(applicationContext, "notification", true)) &&
                    AccountUser.getInstance().logged) {
                ChatHelper.showMessageNotification(applicationContext, chatMsg);
            }

        }
    }

    public abstract interface MessageReceivedCallback
    {
        public abstract boolean onMessageReceived(ChatMsg chatMsg);
    }

    public abstract interface OnConnResumedListener
    {
        public abstract void onConnResumed(AVIMClient imClient);
    }
}
