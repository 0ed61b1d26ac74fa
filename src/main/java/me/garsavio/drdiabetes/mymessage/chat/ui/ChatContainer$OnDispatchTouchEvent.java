package me.garsavio.drdiabetes.mymessage.chat.ui;

import android.view.MotionEvent;

/**
 * Callback that sees each touch event a ChatContainer dispatches, before its children do.
 */
public interface ChatContainer$OnDispatchTouchEvent {
        public void onDispatch(MotionEvent event);
    }
