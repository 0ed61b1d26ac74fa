package me.garsavio.drdiabetes.chat.ui;

import android.view.MotionEvent;

/**
 * Observer for touches on ChatContainer. Nothing it does changes how the event is dispatched.
 */
public interface ChatContainer$OnDispatchTouchEvent{
    void onDispatch(MotionEvent event);
}
