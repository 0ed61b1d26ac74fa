/*
 * Base holder for one chat row. The constructor inflates the content layout for a message kind
 * into the bound container and builds click and long-click listeners, and bind fills in the time
 * label and the content. create maps an adapter view type to an incoming ComeHolder or an outgoing
 * ToHolder. Both listeners read chatMsg and touchListener when they fire, not when they are built.
 */
package me.garsavio.drdiabetes.mymessage.chat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.base.widget.NetImage;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.mymessage.chat.ChatMsg;
import me.garsavio.drdiabetes.mymessage.chat.ui.ChatAudioLayout;
import me.garsavio.drdiabetes.mymessage.chat.ui.ChatImageLayout;
import me.garsavio.drdiabetes.mymessage.chat.ui.ChatTextContentView;

public abstract class ChatHolder extends G6Holder {

    // Bound by ChatHolder$$ViewInjector.
    TextView timeView;

    NetImage avatarView;

    FrameLayout contentContainer;

    View sendingView;

    View sendFailedView;

    protected View contentView;

    ChatMsg chatMsg;

    protected View.OnLongClickListener longClickListener;
    protected View.OnClickListener clickListener;
    protected ChatMsgAdapter.OnChatTouchListener touchListener;

    /**
     * type is the content kind: 1 text, 2 image or 3 audio, and any other value throws. This
     * relies on contentContainer being bound by the time super(view) returns, since it is used
     * right after.
     */
    public ChatHolder(ViewGroup view, int type) {
        super(view);

        int layout;
        switch (type) {
            case 1:
                layout = R.layout.layout_chat_content_text;
                break;
            case 2:
                layout = R.layout.layout_chat_content_image;
                break;
            case 3:
                layout = R.layout.layout_chat_content_audio;
                break;
            default:
                throw new IllegalStateException();
        }

        // The view is inflated without a parent, so its layout params are set explicitly before it
        // is added to the container.
        contentView = View.inflate(view.getContext(), layout, null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(contentView);

        clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (touchListener != null && chatMsg != null) {
                    touchListener.onItemClick(chatMsg);
                }
            }

        };
        longClickListener = new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (touchListener != null && chatMsg != null) {
                    touchListener.onItemLongClick(chatMsg);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }

        };
    }

    /**
     * type is the adapter view type. Even values give incoming holders and odd values outgoing
     * ones, and type / 2 + 1 recovers the kind: 4 gives a ComeHolder of kind 3, and 3 gives a
     * ToHolder of kind 2.
     */
    public static ChatHolder create(ViewGroup view, int type) {
        if (type % 2 == 0) {// incoming
            return new ComeHolder(view, type / 2 + 1);
        } else {
            return new ToHolder(view, type / 2 + 1);
        }
    }

    public void bind(ChatMsg chatMsg, String timestamp) {
        this.chatMsg = chatMsg;

        if (!TextUtils.isEmpty(timestamp)) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(timestamp);
        } else {
            timeView.setVisibility(View.GONE);
        }

        // The cast relies on the message kind matching the kind this holder was built for. Kinds
        // other than 1 to 3 leave the content view as it was.
        int chatType = chatMsg.type;
        if (chatType == 1) {
            ((ChatTextContentView) contentView).bind(chatMsg.incoming, chatMsg.content);
        } else if (chatType == 2) {
            ((ChatImageLayout) contentView).bind(chatMsg.incoming,
                    chatMsg.content);
        } else if (chatType == 3) {
            ((ChatAudioLayout) contentView).setChatMsg(chatMsg);
        }

        contentContainer.setOnLongClickListener(longClickListener);
    }

    public void setOnChatTouchListener(ChatMsgAdapter.OnChatTouchListener onChatTouchListener) {
        touchListener = onChatTouchListener;
    }
}
