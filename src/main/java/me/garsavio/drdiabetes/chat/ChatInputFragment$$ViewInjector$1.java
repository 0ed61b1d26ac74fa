package me.garsavio.drdiabetes.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the send button that forwards to onClickSendText. The debouncing base ignores
 * a click that comes right after another.
 */
class ChatInputFragment$$ViewInjector$1 extends DebouncingOnClickListener {

            ChatInputFragment$$ViewInjector$1(ChatInputFragment$$ViewInjector viewInjector, ChatInputFragment target) {
                super();
                injector = viewInjector;
                fragment = target;
            }

            @Override
            public void doClick(View view) {
                fragment.onClickSendText(view);
            }

            final ChatInputFragment$$ViewInjector injector;
            final ChatInputFragment fragment;
        
}
