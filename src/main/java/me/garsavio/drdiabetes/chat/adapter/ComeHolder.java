/*
 * Row holder for incoming messages; it draws the avatar from the URL supplied when the holder was
 * created, at 48 dp square.
 */
package me.garsavio.drdiabetes.chat.adapter;

import android.view.ViewGroup;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.chat.ChatMsg;
import me.garsavio.drdiabetes.common.Utils;

public class ComeHolder extends ChatHolder{

    private int avatarSize = 0;

    private String avatarUrl;

    public ComeHolder(ViewGroup parent, int type, String url) {
        super(parent,type);
        // Computed after super returns and stored as whole pixels, truncated by the cast.
        avatarSize = (int)Utils.dpToPx(parent.getContext(),48);
        avatarUrl = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_item_come;
    }

    @Override
    public void bind(ChatMsg msg, String time) {
        super.bind(msg,time);
        // The avatar is reloaded on every bind, after the base class has filled the time and
        // content.
        avatar.setImageUrl(avatarUrl, avatarSize, avatarSize,false );
    }
}
