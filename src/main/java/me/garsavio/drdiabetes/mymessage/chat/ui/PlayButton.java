/*
 * Voice message bubble that shows the clip length and an audio icon and toggles playback on tap.
 * bind sets the side from the message's incoming flag, sizes the bubble from its duration and
 * works out the local file path. Playback state lives in the AudioHelper singleton, which every
 * button shares, so each button compares its own path with the one being played. The icon animates
 * while playing and goes back to the static icon when AudioHelper runs the completion Runnable.
 */
package me.garsavio.drdiabetes.mymessage.chat.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;

import java.io.File;

import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.mymessage.chat.AudioHelper;
import me.garsavio.drdiabetes.mymessage.chat.AudioLoader;
import me.garsavio.drdiabetes.mymessage.chat.ChatMsg;
import me.garsavio.drdiabetes.mymessage.chat.chatutil.LeanCloudPathUtils;

public class PlayButton extends TextView implements View.OnClickListener {

    /**
     * Local file for this clip, set in bind; it is the key compared with AudioHelper's current
     * path.
     */
    String path;
    AnimationDrawable animation;
    boolean leftSide;
    Context context;

    ChatMsg chatMsg;

    /**
     * True only when something is playing and it is this button's path, so every other button
     * shows as idle.
     */
    public boolean isPlaying() {
        return AudioHelper.getInstance().isPlaying() && AudioHelper.getInstance().getPath().equals(path);
    }

    private void downloadOrPlay() {
        // For a remote clip the file is the download path set in bind. For a local clip it is the
        // content itself, which bind also stored as path.
        String audioPath = chatMsg.content.startsWith("http") ? path : chatMsg.content;
        File audioFile = new File(audioPath);
        if (!audioFile.exists()) {
            // The download goes to path. On success the clip plays; on failure a toast is shown
            // and nothing plays.
            AudioLoader.loadAudioFile(chatMsg.content, path, new OperationCallback(false) {
                @Override
                public void handleError(VolleyError volleyError) {
                    ToastHelper.getInstance().showToastRes(R.string.trouble_A_moment);
                }

                @Override
                public void handleSuccess(Object result) {
                    onDownloaded((String) result);
                }

                public void onDownloaded(String file) {
                    play();
                }
            });
        } else {
            play();
        }
    }

    final void play() {
        startAnimation();
        AudioHelper.getInstance().play(path, new Runnable() {

            @Override
            public void run() {
                stopAnimation();
            }
        });
    }

    private void startAnimation() {
        if (leftSide) {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_audio_left_animation, 0, 0, 0);
            // Index 0 is the left compound drawable and index 2 the right one, matching where the
            // drawable was just set. The cast needs the resource to be an animation drawable.
            animation = (AnimationDrawable) getCompoundDrawables()[0];
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_audio_right_animation, 0);
            animation = (AnimationDrawable) getCompoundDrawables()[2];
        }
        animation.start();
    }

    final void stopAnimation() {
        if (leftSide) {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_audio_left, 0, 0, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_audio_right, 0);
        }
        if (animation != null) {
            animation.stop();
        }
    }

    /**
     * context is assigned first because setLeftSide uses it for dpToPx.
     */
    public PlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        leftSide = readLeftSide(context, attrs);

        setCompoundDrawablePadding(20);

        setLeftSide(leftSide);
        setOnClickListener(this);
    }

    /**
     * Widens the bubble with the clip length, adding 5px per second to the measured text width.
     * For 10 seconds the text is 10'' and the width is the text's width plus 50. Layout params
     * must already be set, as they are when the view is inflated from XML. Zero or negative
     * seconds leaves the view untouched.
     */
    public void setDuration(int seconds) {
        if (seconds > 0) {
            setText(Integer.toString(seconds) + "''");
            // Zero for both specs means unspecified, so the measured width is the text's natural
            // width.
            measure(0, 0);
            int width = getMeasuredWidth();
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = width + seconds * 5;
            setLayoutParams(lp);
        }
    }

    /**
     * Order matters. setLeftSide resets the icon, so the animation restarts last if this clip is
     * the one playing, and path must be set before isPlaying compares it. An http content whose
     * last segment is clip1 gives the file name clip1.
     */
    public void bind(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
        setLeftSide(chatMsg.incoming);
        setDuration(chatMsg.duration);
        // A remote clip plays from its download, named as the address's last part.
        setPath(chatMsg.content.startsWith("http") ? LeanCloudPathUtils.getFilePath(
                chatMsg.content.substring(chatMsg.content.lastIndexOf("/") + 1)) : chatMsg.content);
        if (isPlaying()) {
            startAnimation();
        }
    }

    public boolean readLeftSide(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayBtn);
        boolean left = true;

        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            switch (index) {
                case R.styleable.PlayBtn_leftSide:
                    left = a.getBoolean(index, true);
                    break;
            }
        }
        a.recycle();

        return left;
    }

    /**
     * When this clip is playing, a tap stops it and resets the icon; otherwise the file is
     * downloaded if missing and then played.
     */
    @Override
    public void onClick(View v) {
        if (isPlaying()) {
            AudioHelper.getInstance().stop();
            stopAnimation();
        } else {
            downloadOrPlay();
        }
    }

    /**
     * Incoming messages get the left bubble, extra left padding and right-aligned text; own
     * messages mirror this. The closing stopAnimation shows the static icon for the new side.
     */
    public void setLeftSide(boolean leftSide) {
        this.leftSide = leftSide;

        int padding5dp = (int) Utils.dpToPx(context, 5);
        if (this.leftSide) {
            setTextColor(Color.BLACK);
            setBackgroundResource(R.drawable.bubble_left);
            setPadding(padding5dp * 3, padding5dp * 2, padding5dp * 2, padding5dp * 2);
            setGravity(Gravity.RIGHT);
        } else {
            setTextColor(Color.BLACK);
            setBackgroundResource(R.drawable.bubble_self);
            setPadding(padding5dp * 2, padding5dp * 2, padding5dp * 3, padding5dp * 2);
            setGravity(Gravity.LEFT);
        }

        stopAnimation();
    }

    public void setPath(String path) {
        this.path = path;
    }
}
