package me.garsavio.drdiabetes.mymessage.chat.adapter;

import me.garsavio.drdiabetes.mymessage.chat.ChatMsg;

/**
 * Both callbacks receive the holder's bound message and are never called with null.
 */
public interface ChatMsgAdapter$OnChatTouchListener {

    /**
     * 消息item被长按
     */
    public abstract void onItemLongClick(ChatMsg msg);

    /**
     * 点击消息item
     */
    public abstract void onItemClick(ChatMsg msg);
}
