/*
 * Content view for audio messages: it inflates its own layout and passes the bound message to the
 * play button inside it.
 */
package me.garsavio.drdiabetes.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.chat.ChatMsg;

public class ChatAudioLayout extends RelativeLayout {

    private PlayButton playButton;
    Context context;
    LayoutInflater inflater;

    public ChatMsg msg;

    /**
     * Only the XML constructor exists, so this view is meant to be created from a layout file.
     */
    public ChatAudioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Attaches the inflated children directly to this layout, which is why findViewById can
        // find the play button right away.
        inflater.inflate(R.layout.chat_audio_layout, this, true);
        playButton = (PlayButton)findViewById(R.id.chat_play_button);
    }

    public void setMsg(ChatMsg msg) {
        this.msg = msg;
        this.playButton.setMessage(msg);
    }

}
