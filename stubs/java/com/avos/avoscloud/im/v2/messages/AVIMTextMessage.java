// Stand-in for the LeanCloud IM SDK text message, which can't be had here.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.Map;

public class AVIMTextMessage extends AVIMTypedMessage {

    private String text;

    public AVIMTextMessage() {
        super(-1); // AVIMReservedMessageType.TextMessageType
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void putBody(Map<String, Object> content) {
        content.put("text", text);
    }
}
