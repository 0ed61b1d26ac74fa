/*
 * Outgoing chat row that shows the user's portrait and the send state. A 30-second timeout turns a
 * message that is still sending into a failed one, saves it and shows the failed marker. The timer
 * acts on whatever message was bound last.
 */
package me.garsavio.drdiabetes.mymessage.chat.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.model.AccountUser;
import me.garsavio.drdiabetes.mymessage.chat.ChatMsg;

public class ToHolder extends ChatHolder {

    ChatMsg currentMsg;
    private Handler handler;

    public ToHolder(final ViewGroup view, int type) {
        super(view, type);
        // A message still sending when the delay runs out is marked as failed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Checks currentMsg when the timeout fires, so a message whose status changed in
                // the meantime is left alone.
                if (currentMsg.status == 0) {
                    currentMsg.status = 3;
                    currentMsg.saveToDb(view.getContext());
                    showSendFailed();
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat_item_b;
    }

    @Override
    public void bind(ChatMsg chatMsg, String timestamp) {
        super.bind(chatMsg, timestamp);

        currentMsg = chatMsg;
        // Cancels any timeout left from an earlier message this reused holder showed, so it cannot
        // fail the new one.
        handler.removeMessages(0);
        avatarView.setImageUrl(AccountUser.getInstance().portrait);

        switch (chatMsg.status) {
            case 0: // sending
                sendingView.setVisibility(View.VISIBLE);
                sendFailedView.setVisibility(View.GONE);
                handler.sendEmptyMessageDelayed(0, 30000);
                break;
            case 3: // failed
                showSendFailed();
                break;
            default: // others
                sendingView.setVisibility(View.GONE);
                sendFailedView.setVisibility(View.GONE);
        }
    }

    /**
     * Connects the failed marker to clickListener, so tapping it reports the message through
     * onItemClick.
     */
    final void showSendFailed() {
        sendingView.setVisibility(View.GONE);
        sendFailedView.setVisibility(View.VISIBLE);
        sendFailedView.setOnClickListener(clickListener);
    }
}
