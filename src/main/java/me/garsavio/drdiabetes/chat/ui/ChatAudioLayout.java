package me.garsavio.drdiabetes.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import me.garsavio.drdiabetes.chat.ChatMsg;

public class ChatAudioLayout extends RelativeLayout {

    private PlayButton playButton;
    Context context;
    LayoutInflater inflater;

    public ChatMsg msg;

    /**
     * Only the XML constructor exists. The inflated layout must contain the PlayButton id, or
     * setMsg throws.
     */
    public ChatAudioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(2130903092, this, true);
        playButton = (PlayButton)findViewById(2131230915);
    }

    public void setMsg(ChatMsg msg) {
        this.msg = msg;
        this.playButton.setMessage(msg);
    }

}
