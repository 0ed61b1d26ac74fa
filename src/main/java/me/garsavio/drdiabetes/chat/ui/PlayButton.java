/*
 * Shows one voice chat message as a tappable bubble that plays its audio and animates a speaker
 * icon while it plays. setMessage binds a ChatMsg: its incoming flag picks the side, and its
 * duration widens the bubble. A click either stops the shared AudioHelper player or finds a
 * playable file and starts it. The file is looked up first at the message's native path, then in
 * the local cache under the last segment of its content, and it is downloaded into that cache when
 * absent. The animated icon is swapped in on start, and the static icon comes back when playback
 * ends or the side changes.
 */
package me.garsavio.drdiabetes.chat.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;

import java.io.File;

import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.chat.AudioHelper;
import me.garsavio.drdiabetes.chat.AudioLoader;
import me.garsavio.drdiabetes.chat.ChatMsg;
import me.garsavio.drdiabetes.chat.chatutil.LeanCloudPathUtils;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.Utils;

public class PlayButton extends TextView implements View.OnClickListener {
	
	ChatMsg message;
	boolean leftSide;
	Context context;
	/**
	 * Set by startAnimation to the frame animation currently shown; it stays null until the first
	 * playback.
	 */
	AnimationDrawable animation;

	public PlayButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.leftSide = readLeftSideAttr(context, attrs);
		this.setCompoundDrawablePadding(20);
		this.setLeftSide(this.leftSide);
		this.setOnClickListener(this);
		
	}
	/**
	 * The Runnable given to AudioHelper runs when playback ends, which brings back the static
	 * icon.
	 */
	private void playAudio(String path) {
		// 开始播放摆动的话筒
		startAnimation();
		// 开始播放声音
		AudioHelper.getInstance().play(path, new Runnable() {

			@Override
			public void run() {
				stopAnimation();
				
			}
		});
	}
	/**
	 * Keeps the text after the last '/', so "a/b/c" gives "c"; with no slash, lastIndexOf returns
	 * -1 and the whole string is used.
	 */
	private String getLocalPath(String content) {
		String fileName = content.substring(content.lastIndexOf("/") + 1);
		return LeanCloudPathUtils.getFilePath(fileName);
	}
	private void playMessage() {
		String nativePathString = message.nativePath;
		// A local file at nativePath comes first; the content checks below are reached only when
		// that file is missing.
		if(nativePathString != null && !TextUtils.isEmpty(nativePathString) && new File(nativePathString).exists()) {
			playAudio(message.nativePath);
		}else if(TextUtils.isEmpty(message.content)) {
			ToastHelper.getInstance().showToastRes(R.string.audio_doesntexisit);
		}else if(new File(getLocalPath(message.content)).exists()) {
			playAudio(getLocalPath(message.content));
		}else {
			final String localPath = getLocalPath(message.content);
			AudioLoader.download(message.content, localPath, new OperationCallback(false) {
				
				@Override
				public void handleError(VolleyError error) {
					ToastHelper.getInstance().showToastRes(R.string.network_error);
				}
				
				@Override
				public void handleSuccess(Object data) {
					// Plays from the same path the download was written to, even if this view
					// shows another message by now.
					playAudio(localPath);
				}
			});
		}
		
	}
	private void startAnimation() {
		if(this.leftSide) {
			setCompoundDrawablesWithIntrinsicBounds(R.drawable.audio_receiver_animation_list, 0, 0, 0);
			// getCompoundDrawables returns left, top, right and bottom in that order, so index 0
			// is the drawable just set on the left and index 2 the one on the right.
			animation = (AnimationDrawable) getCompoundDrawables()[0];
		}else {
			setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.audio_sender_animation_list, 0);
			animation = (AnimationDrawable) getCompoundDrawables()[2];
		}
		animation.start();
		
	}
	final void stopAnimation() {
		if(this.leftSide) {
			setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_msg_audio_play_receiver_icon, 0, 0, 0);
		}else {
			setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chat_msg_audio_play_sender_icon, 0);
		}
		// animation is still null here if startAnimation has never run.
		if (animation != null)
			animation.stop();
	}
	public void setDuration(int duration) {
		if(duration > 0) {
			this.setText(Integer.toString(duration) + "''");
			// measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's natural
			// width; for 10 seconds at 80 px the bubble becomes 80 + 50 = 130 px. Layout params
			// must already exist, as they do for a view inflated from a layout.
			this.measure(0, 0);
			int width = this.getMeasuredWidth();
			ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
			layoutParams.width = width + duration * 5;
			this.setLayoutParams(layoutParams);
		}
	}
	// 设置数据
	public void setMessage(ChatMsg message) {
	    this.message = message;
	    // 设置左右
	    setLeftSide(message.incoming);
	    setDuration(message.duration);
	    // setLeftSide above has reset the icon, so a reused view showing the message now playing
	    // gets its animation back here.
	    if(isPlaying()) {
            startAnimation();
        }
	}
	public boolean isPlaying() {
	    // Compares the player's current path with both places the audio may be, the cache path and
	    // nativePath.
	    return AudioHelper.getInstance().isPlaying() 
	            && (AudioHelper.getInstance().getCurrentPath().equals(getLocalPath(message.content)) || AudioHelper
                .getInstance().getCurrentPath().equals(message.nativePath));
	}
	public boolean readLeftSideAttr(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PlayBtn);
		boolean result = true;
		// Only attributes present in the XML are visited, so the result stays true when leftSide
		// is not set.
		for(int i = 0; i < array.getIndexCount(); i++) {
			int attr = array.getIndex(i);
			switch (attr) {
			case R.styleable.PlayBtn_leftSide:
				result = array.getBoolean(attr, true);
				break;
			default:
				break;
			}
		}
		array.recycle();
		return result;
	}
    @Override
    public void onClick(View v) {
        if(isPlaying()) {
            AudioHelper.getInstance().stop();
            stopAnimation();
        }else {
            playMessage();
        }
        
    }
    // 设置是否处于左侧
    public void setLeftSide(boolean leftSide) {
        this.leftSide = leftSide;
        // Built from a 5 dp unit, horizontal padding is 15 dp on the side that matches leftSide
        // and 10 dp on the other.
        int padding = (int) Utils.dpToPx(context, 5);
        if(leftSide) {
            setTextColor(Color.BLACK);
            setBackgroundResource(R.drawable.chat_msg_receiver_bg_normal);
            setPadding(padding * 3, padding * 2, padding * 2, padding * 2);
            setGravity(Gravity.RIGHT);
        }else {
            setTextColor(Color.BLACK);
            setBackgroundResource(R.drawable.chat_msg_sender_bg_normal);
            setPadding(padding * 2, padding * 2, padding * 3, padding * 2);
            setGravity(Gravity.LEFT);
        }
        stopAnimation();
    }
    
}
