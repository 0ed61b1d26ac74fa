/*
 * Incoming chat row: it uses its own row layout and, after the base binding, always shows the
 * fixed doctor portrait as the avatar.
 */
package me.garsavio.drdiabetes.mymessage.chat.adapter;

import android.view.ViewGroup;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.mymessage.chat.ChatMsg;

public class ComeHolder extends ChatHolder {

    public ComeHolder(ViewGroup view, int type) {
        super(view, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat_item_a;
    }

    @Override
    public void bind(ChatMsg chatMsg, String timestamp) {
        super.bind(chatMsg, timestamp);
        avatarView.setImageResource(R.drawable.g7ui_portrait_doctor);
    }
}
