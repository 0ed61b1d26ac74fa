package me.garsavio.drdiabetes.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the camera button that forwards to onClickCamera. The debouncing base ignores
 * a click that comes right after another.
 */
class ChatInputFragment$$ViewInjector$2 extends DebouncingOnClickListener {

            ChatInputFragment$$ViewInjector$2(ChatInputFragment$$ViewInjector viewInjector, ChatInputFragment target) {
                super();
                injector = viewInjector;
                fragment = target;
            }

            @Override
            public void doClick(View view) {
                fragment.onClickCamera(view);
            }

            final ChatInputFragment$$ViewInjector injector;
            final ChatInputFragment fragment;
        
}
