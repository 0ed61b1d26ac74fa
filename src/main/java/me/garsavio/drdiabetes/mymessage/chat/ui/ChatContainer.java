/*
 * RelativeLayout that reports every touch event passing through it to one optional listener before
 * normal dispatch. The listener only observes: it cannot consume or change the event, and the
 * dispatch result is returned unchanged.
 */
package me.garsavio.drdiabetes.mymessage.chat.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ChatContainer extends RelativeLayout {

    public ChatContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChatContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatContainer(Context context) {
        super(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChatContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private OnDispatchTouchEvent touchListener;

    /**
     * Runs on the way down, before the children or this view handle the event, so the listener
     * also sees events that a child later consumes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            touchListener.onDispatch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only one listener is held; setting another replaces it, and null turns reporting off.
     */
    public void setOnDispatchTouchEvent(OnDispatchTouchEvent touchListener) {
        this.touchListener = touchListener;
    }

    public static interface OnDispatchTouchEvent {
        public void onDispatch(MotionEvent event);
    }
}
