/*
 * Row holder for outgoing messages. It shows the current account's portrait as the avatar and
 * switches its sending and failed markers by message status. In the failed state, tapping the
 * marker goes through the base click listener.
 */
package me.garsavio.drdiabetes.chat.adapter;

import android.view.View;
import android.view.ViewGroup;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.chat.ChatMsg;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.model.AccountUser;

public class ToHolder extends ChatHolder{

    private int avatarSize = 0;

    public ToHolder(ViewGroup parent, int type) {
        super(parent,type);
        avatarSize = (int)Utils.dpToPx(parent.getContext(),48);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_item_to;
    }

    @Override
    public void bind(ChatMsg msg, String time) {
        super.bind(msg, time);
        // The portrait is read from the AccountUser singleton at bind time, not cached in the
        // holder.
        avatar.setImageUrl(AccountUser.getInstance().portrait, avatarSize, avatarSize,false);
        // Status 0 shows only the sending marker and status 3 only the failed marker. Every other
        // status hides both, so a recycled holder never keeps a stale marker.
        switch (msg.status){
            case 0: // sending
                sendingView.setVisibility(View.VISIBLE);
                failedView.setVisibility(View.GONE);
                break;
            case 3: // send failed
                showSendFailed();
                break;
            default:
                sendingView.setVisibility(View.GONE);
                failedView.setVisibility(View.GONE);
                break;
        }
    }

    private void showSendFailed() {
        sendingView.setVisibility(View.GONE);
        failedView.setVisibility(View.VISIBLE);
        // Tapping the failed marker reports the message through onMessageClick. The listener stays
        // attached after a rebind, but the marker is hidden then.
        failedView.setOnClickListener(clickListener);
    }
}
