// Stand-in for the LeanCloud IM SDK's message handler base, which can't be had here. The app
// overrides what it needs; receipts are never sent by the in-process server.
package com.avos.avoscloud.im.v2;

public abstract class AVIMTypedMessageHandler {

    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    }

    public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
    }

    public void onMessageReceipt(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    }

    public void onMessageReceipt(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
    }
}
