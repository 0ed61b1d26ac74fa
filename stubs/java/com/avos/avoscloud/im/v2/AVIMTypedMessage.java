// Stand-in for the LeanCloud IM SDK typed message, which can't be had here: a message of one of
// the AVIMReservedMessageType kinds, with the app's attributes.
package com.avos.avoscloud.im.v2;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class AVIMTypedMessage extends AVIMMessage {

    private final int messageType;

    private Map<String, Object> attrs;

    protected AVIMTypedMessage(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    /** The message as JSON: its type, its body and its attributes. */
    public String getContent() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("type", messageType);
        if (attrs != null)
            content.put("attrs", new JSONObject(attrs));
        putBody(content);
        return new JSONObject(content).toString();
    }

    protected abstract void putBody(Map<String, Object> content);

    /** Stores the message's file, if it has one, before it is sent (called off the main thread). */
    protected void upload() throws IOException {
    }

    // what a receiver gets: the same message with its own attribute map
    AVIMTypedMessage copy() {
        try {
            AVIMTypedMessage copy = (AVIMTypedMessage) clone();
            if (attrs != null)
                copy.attrs = new HashMap<String, Object>(attrs);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
