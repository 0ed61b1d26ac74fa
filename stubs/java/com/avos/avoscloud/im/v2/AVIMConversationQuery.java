// Stand-in for the LeanCloud IM SDK conversation query, which can't be had here: it searches the
// in-process server's conversations (see AVIMClient). Keys: "m" is the member list, "attr.<name>"
// an attribute given at creation.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AVIMConversationQuery {

    private final AVIMClient client;

    private final Map<String, Object> equalTo = new LinkedHashMap<String, Object>();

    private final Map<String, Collection<?>> containsAll = new LinkedHashMap<String, Collection<?>>();

    AVIMConversationQuery(AVIMClient client) {
        this.client = client;
    }

    public void whereEqualTo(String key, Object value) {
        equalTo.put(key, value);
    }

    public void whereContainsAll(String key, Collection<?> values) {
        containsAll.put(key, new ArrayList<Object>(values));
    }

    /** Finds the matching conversations, oldest first. */
    public void findInBackground(final AVIMConversationQueryCallback callback) {
        AVIMClient.runOnMain(new Runnable() {
            public void run() {
                AVIMException e = client.checkOpen();
                if (e != null) {
                    callback.done(null, e);
                    return;
                }
                List<AVIMConversation> found = new ArrayList<AVIMConversation>();
                // Only conversations created in this process are searched, unlike the SDK, whose
                // query goes to the LeanCloud server and also finds conversations stored there
                // earlier.
                for (AVIMConversation c : AVIMClient.conversations.values()) {
                    if (matches(c))
                        found.add(new AVIMConversation(client, c.conversationId, c.members, c.attributes));
                }
                callback.done(found, null);
            }
        });
    }

    private boolean matches(AVIMConversation c) {
        for (Map.Entry<String, Object> entry : equalTo.entrySet()) {
            Object value = valueOf(c, entry.getKey());
            if (value == null ? entry.getValue() != null : !value.equals(entry.getValue()))
                return false;
        }
        for (Map.Entry<String, Collection<?>> entry : containsAll.entrySet()) {
            Object value = valueOf(c, entry.getKey());
            if (!(value instanceof Collection) || !((Collection<?>) value).containsAll(entry.getValue()))
                return false;
        }
        return true;
    }

    private static Object valueOf(AVIMConversation c, String key) {
        if (key.equals("m"))
            return c.members;
        if (key.startsWith("attr."))
            return c.attributes.get(key.substring(5));
        return null;
    }
}
