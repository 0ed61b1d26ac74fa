/*
 * RelativeLayout that reports every incoming touch event to an optional listener before
 * dispatching it normally. The listener can only observe: the result of super.dispatchTouchEvent
 * is returned unchanged, so child views still receive and handle the event.
 */
package me.garsavio.drdiabetes.chat.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ChatContainer extends RelativeLayout {

    public ChatContainer(Context context) {
        super(context);
    }

    public ChatContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This four-argument form exists only from API 21 onward, which the TargetApi annotation
     * records.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChatContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private OnDispatchTouchEvent touchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener is called for every event type, including down, move and up, before any
        // child sees the event.
        if (null != touchListener) {
            touchListener.onDispatch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchTouchEvent(OnDispatchTouchEvent listener) {
        this.touchListener = listener;
    }

    public interface OnDispatchTouchEvent{
        void onDispatch(MotionEvent event);
    }
}
