/*
 * Chat row for a voice message. It inflates its child layout into itself, keeps the PlayButton
 * found there, and hands each bound ChatMsg to that button, which draws and plays the clip.
 */
package me.garsavio.drdiabetes.mymessage.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.mymessage.chat.ChatMsg;

public class ChatAudioLayout extends RelativeLayout {

    LayoutInflater inflater;

    private PlayButton playButton;

	public ChatMsg chatMsg;

    Context context;

    public ChatAudioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Attaching to this layout makes the inflated views its children, and the play_btn lookup
        // below depends on that.
        inflater.inflate(R.layout.widget_chat_audio_layout, this, true);

        playButton = (PlayButton) findViewById(R.id.play_btn);
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
        playButton.bind(chatMsg);
    }
}
