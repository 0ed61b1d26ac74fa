/*
 * Base view holder for one chat message row. The constructor turns a content type into one of
 * three content layouts and adds that layout to the row's container. bind then fills the optional
 * time header and hands the message to the content view. Clicks and long clicks are forwarded to
 * an OnChatTouchListener. ComeHolder and ToHolder supply the row layout through getLayoutId and
 * add the avatar and status handling.
 */
package me.garsavio.drdiabetes.chat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.base.widget.NetImage;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.adapter.ChatMsgAdapter;
import me.garsavio.drdiabetes.chat.ChatMsg;
import me.garsavio.drdiabetes.chat.ui.ChatAudioLayout;
import me.garsavio.drdiabetes.chat.ui.ChatImageLayout;
import me.garsavio.drdiabetes.chat.ui.ChatTextContentView;

public abstract class ChatHolder extends G6Holder {

    protected View contentView;

    NetImage avatar;
    TextView timeView;
    View sendingView;
    View failedView;
    FrameLayout container;
    /**
     * Set by bind and read by both listeners. Before the first bind it is null, so taps are
     * ignored until then.
     */
    ChatMsg msg;

    protected View.OnClickListener clickListener;
    protected View.OnLongClickListener longClickListener;
    protected ChatMsgAdapter.OnChatTouchListener touchListener;

    /**
     * type must be 1, 2 or 3. Any other value throws IllegalStateException before anything is
     * inflated.
     */
    public ChatHolder(ViewGroup parent, int type) {
        super(parent);

        // message type: 1 = text, 2 = image, 3 = audio
        int layoutId;
        switch (type){
            case 1:
                layoutId = R.layout.chat_content_text;
                break;
            case 2:
                layoutId = R.layout.chat_content_image;
                break;
            case 3:
                layoutId = R.layout.chat_content_audio;
                break;
            default:
                throw new IllegalStateException();
        }

        contentView = View.inflate(parent.getContext(),layoutId,null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // container must already be bound when the super constructor returns; otherwise this call
        // throws.
        container.addView(contentView);

        // Created once per holder. Because they read the msg field at click time, they always
        // report the message bound most recently.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (touchListener != null && msg != null) {
                    touchListener.onMessageClick(msg);
                }
            }
        };

        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (touchListener != null && msg != null) {
                    touchListener.onMessageLongClick(msg);
                }
                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        };
    }

    /**
     * The adapter view type packs direction and content type: even values make an incoming
     * ComeHolder, odd values an outgoing ToHolder, and viewType/2+1 recovers the content type. For
     * example, 4 gives ComeHolder with type 3 (audio) and 3 gives ToHolder with type 2 (image). A
     * value of 6 or more gives type 4, which makes the constructor throw.
     */
    public static ChatHolder create(ViewGroup parent, int viewType, String url) {
        if (viewType % 2 == 0) {
            return new ComeHolder(parent, viewType/2 +1, url);
        } else {
            return new ToHolder(parent, viewType/2 + 1);
        }
    }

    public void setTouchListener(ChatMsgAdapter.OnChatTouchListener listener){this.touchListener = listener;}

    /**
     * A null or empty time hides the header with GONE, so it takes no space in the row.
     */
    public void bind(ChatMsg msg, String time){
        this.msg = msg;
        if (!TextUtils.isEmpty(time)) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(time);
        } else {
            timeView.setVisibility(View.GONE);
        }

        // The casts only work when msg.type matches the type this holder was built with, because
        // contentView was inflated from that type. A message with any other type leaves the
        // content view unchanged.
        if (msg.type == 1){
            ChatTextContentView chatTextContentView = (ChatTextContentView) contentView;
            chatTextContentView.setData(msg.incoming, msg.content);
        }else if (msg.type == 2){
            ChatImageLayout chatImageLayout = (ChatImageLayout) contentView;
            chatImageLayout.setData(msg.incoming,msg.nativePath,msg.content);
        }else if(msg.type == 3){
            ChatAudioLayout chatAudioLayout = (ChatAudioLayout) contentView;
            chatAudioLayout.setMsg(msg);
        }

        // Only the container gets the long-click listener. The click listener is attached
        // elsewhere, in ToHolder to its failed marker.
        container.setOnLongClickListener(longClickListener);
    }
}
