// Stand-in for the LeanCloud IM SDK's message dispatcher, which can't be had here: it hands each
// message that reaches a client to the handler registered for its class.
package com.avos.avoscloud.im.v2;

import java.util.LinkedHashMap;
import java.util.Map;

public class AVIMMessageManager {

    // one handler per message class; registering again replaces it
    static final Map<Class, AVIMTypedMessageHandler> handlers = new LinkedHashMap<Class, AVIMTypedMessageHandler>();

    public static void registerMessageHandler(Class messageClass, AVIMTypedMessageHandler handler) {
        handlers.put(messageClass, handler);
    }

    // each handler gets its own copy, so no two share a message object
    static void dispatch(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        for (Map.Entry<Class, AVIMTypedMessageHandler> entry : handlers.entrySet()) {
            if (entry.getKey().isInstance(message))
                entry.getValue().onMessage(message.copy(), conversation, client);
        }
    }
}
