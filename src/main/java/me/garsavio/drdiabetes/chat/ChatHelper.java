/*
 * Keeps one shared AVOSCloud IM client per stored user and a static cache of conversations, all in
 * static fields. Opening goes through OpenClientCallback, which sets connected and client; closing
 * goes through CloseClientCallback, which resets both and empties the cache. A lookup runs from
 * connectConversation through createConversation and queryOrCreateConversation to
 * QueryOrCreateCallback, which finds or creates a type-0 conversation. StoreConversationCallback
 * then caches that conversation under its integer id and reports to the ConverConnListener.
 * initCloud sets up the SDK with debug or release keys and registers the message handler.
 */
package me.garsavio.drdiabetes.chat;

import android.content.Context;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.garsavio.base.toolkit.PreferenceUtils;
import me.garsavio.drdiabetes.common.LogUtil;
import me.garsavio.drdiabetes.model.AccountUser;

public class ChatHelper {

    /**
     * Set true only by a successful open in OpenClientCallback, and false by a failed open or by
     * any close; connectConversation reads it to decide whether to open first.
     */
    public static boolean connected = false;

    // conversations keyed by the numeric conversation id
    static HashMap conversations = new HashMap();

    /**
     * Set by a successful open and cleared on close; getClient does not read it and asks
     * AVIMClient.getInstance each time.
     */
    public static AVIMClient client;

    public static void clearConversations() {
        conversations.clear();
    }

    public static void closeClient(Context context) {
        getClient(context).close(new CloseClientCallback());
    }

    /**
     * Returns true when there is no error, so callers read true as success; a non-null exception
     * is printed, its message logged, and false returned.
     */
    public static boolean filterException(AVIMException e) {
        if (e != null) {
            e.printStackTrace();
            LogUtil.logValue("e:", e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Parses the id the same way StoreConversationCallback does, so the autoboxed Integer key
     * matches the stored one: "12" looks up key 12. A non-numeric id throws NumberFormatException,
     * and an id never stored gives null.
     */
    public static AVIMConversation getConversation(String conversationIdStr) {
        int convId = Integer.parseInt(conversationIdStr);
        return (AVIMConversation) conversations.get(convId);
    }

    /**
     * Starts an open first when not connected, and looks the conversation up once it is answered.
     * A failed open fails the lookup, which tells the listener.
     */
    public static void connectConversation(final Context context, final String conversationIdStr,
            final ConverConnListener listener) {
        // When disconnected, the cache is emptied and the client opened. The lookup starts inside
        // the open callback, only after the shared open handling has updated connected and client,
        // and the method returns here without going on.
        if (!connected) {
            clearConversations();
            getClient(context).open(new AVIMClientCallback() {
                @Override
                public void done(AVIMClient client, AVIMException e) {
                    new OpenClientCallback().done(client, e);
                    createConversation(context, conversationIdStr, listener);
                }
            });
            return;
        }

        if (!conversations.containsKey(conversationIdStr)) {
            LogUtil.logMessage("!ready to chat  containskey");
            createConversation(context, conversationIdStr, listener);
        }
    }

    /**
     * Chooses the debug or release app id and key by isdebug, then registers MessageHandler for
     * AVIMTypedMessage messages.
     */
    public static void initCloud(Context context, boolean isdebug) {
        if (isdebug) {
            AVOSCloud
                    .initialize(
                            context,
                            "YOUR_DEBUG_APP_ID",
                            "YOUR_DEBUG_APP_KEY");
        } else {
            AVOSCloud
                    .initialize(
                            context,
                            "YOUR_RELEASE_APP_ID",
                            "YOUR_RELEASE_APP_KEY");
        }
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class,
                new MessageHandler());
    }

    private static void createConversation(Context context,
            final String conversationIdStr,
            final ConverConnListener listener) {
        List list = new ArrayList();
        list.add(conversationIdStr);
        // Queries by the single peer id; StoreConversationCallback caches whatever conversation
        // the query or create returns under that same id.
        queryOrCreateConversation(Arrays.asList(conversationIdStr),
                new StoreConversationCallback(conversationIdStr, listener), context);
    }

    public static void openClient(Context context) {
        LogUtil.logMessage("openClient");
        clearConversations();
        LogUtil.logMessage("resetConversation");
        final AVIMClient client = getClient(context);
        LogUtil.logMessage("getClient()");
        client.open(new OpenClientCallback());
    }

    /**
     * Adds the current client's id to the peers when it is absent: peers ["42"] and client id "7"
     * give members ["42", "7"], and a "7" already among the peers is not added twice. The
     * background query result goes to QueryOrCreateCallback.
     */
    private static void queryOrCreateConversation(List peerIds,
            final AVIMConversationCreatedCallback callback, Context context) {
        final AVIMClient client = getClient(context);
        List members = new ArrayList();
        members.addAll(peerIds);
        if (!peerIds.contains(client.getClientId()))
            members.add(client.getClientId());
        final AVIMConversationQuery query = client.getQuery();
        // Matches only type-0 conversations whose members include every id in members. Type 0 is
        // also written when one is created.
        query.whereEqualTo("attr.type", 0);
        query.whereContainsAll("m", members);
        LogUtil.logValue("query", query);
        query.findInBackground(new QueryOrCreateCallback(callback, client, members));
    }

    /**
     * Reads the id from the in-memory AccountUser, whereas getStoredUserId reads the "user"
     * preference file; getClient uses only the stored one.
     */
    public static String getCurrentUserId() {
        return AccountUser.getInstance().id;
    }

    public static String getStoredUserId(Context context) {
        return (String) PreferenceUtils.getPreferenceFromFile(context, "user",
                "id", "");
    }

    /**
     * Every helper method works on the client for whichever id is in preferences at the time of
     * the call.
     */
    public static AVIMClient getClient(Context context) {
        return AVIMClient.getInstance(getStoredUserId(context));
    }

    public interface ConverConnListener
    {
        void onResult(boolean success);
    }

    /**
     * Result of opening the client. Success marks the helper connected and keeps the client; any error leaves
     * it disconnected.
     */
    static final class OpenClientCallback extends AVIMClientCallback
    {
        @Override
        public void done(AVIMClient client, AVIMException exception)
        {
            if (ChatHelper.filterException(exception))
            {
                LogUtil.logMessage("openclient success");
                ChatHelper.connected = true;
                ChatHelper.client=client;
                return;
            } else
            {
                LogUtil.logMessage("openclient error");
                ChatHelper.connected = false;
                return;
            }
        }
    }

    /**
     * Resets the shared state whatever the close result, so the helper counts as disconnected even
     * if the close reported an error.
     */
    static final class CloseClientCallback extends AVIMClientCallback
    {
        @Override
        public void done(AVIMClient client, AVIMException exception)
        {
            ChatHelper.connected = false;
            ChatHelper.conversations.clear();
            ChatHelper.client = null;
        }

    }

    static final class QueryOrCreateCallback extends AVIMConversationQueryCallback
    {
        final AVIMConversationCreatedCallback callback;

        final AVIMClient client;

        final java.util.List members;

        QueryOrCreateCallback(AVIMConversationCreatedCallback callback,
                AVIMClient client, List members)
        {
            super();
            this.callback = callback;
            this.client = client;
            this.members = members;
        }

        /**
         * A query error is passed on as a null conversation with the same exception. No hits
         * creates a conversation of exactly these members with attribute type 0, so the next query
         * finds it. Otherwise the first hit is used, even when several match.
         */
        public void done(List results, AVIMException exception)
        {
            if (!ChatHelper.filterException(exception))
            {
                callback.done(null, exception);
                return;
            }
            if (results == null || results.size() == 0)
            {
                LogUtil.logMessage("list == null || list.size() == 0");
                Map attributes = new HashMap();
                attributes.put("type", Integer.valueOf(0));
                client.createConversation(members, attributes, callback);
                return;
            }
            LogUtil.logMessage("!!!!!!list == null || list.size() == 0");
            callback.done((AVIMConversation) results.get(0), null);
            return;
        }
    }

    /**
     * Ends a lookup by caching or dropping the conversation under the integer form of
     * conversationId, then tells the listener, which may be null.
     */
    static final class StoreConversationCallback extends AVIMConversationCreatedCallback
    {
        final String conversationId;

        final ConverConnListener listener;

        StoreConversationCallback(String conversationId, ConverConnListener connListener)
        {
            super();
            this.conversationId = conversationId;
            listener = connListener;
        }

        public void done(AVIMConversation conv, AVIMException e)
        {
            LogUtil.logMessage("AVIMConversationCreatedCallback done");
            if (ChatHelper.filterException(e))
            {
                LogUtil.logMessage("filterException(e)");
                int convId = Integer.parseInt(conversationId);
                ChatHelper.conversations.put(convId,conv);
                if (listener == null)
                    return;
                listener.onResult(true);
                return;
            } else {
                LogUtil.logMessage("!!!!!filterException(e)");
                // Drops any earlier entry for this id, so a failed lookup leaves no older
                // conversation behind.
                ChatHelper.conversations.remove(Integer.valueOf(Integer.parseInt(conversationId)));
                if (listener == null)
                    return;
                listener.onResult(false);
                return;
            }
        }
    }

}
