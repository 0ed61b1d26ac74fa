package me.garsavio.drdiabetes.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the voice button that forwards to onClickVoice. The debouncing base ignores a
 * click that comes right after another.
 */
class ChatInputFragment$$ViewInjector$5 extends DebouncingOnClickListener {

            ChatInputFragment$$ViewInjector$5(ChatInputFragment$$ViewInjector viewInjector, ChatInputFragment target) {
                super();
                injector = viewInjector;
                fragment = target;
            }

            @Override
            public void doClick(View view) {
                fragment.onClickVoice(view);
            }

            final ChatInputFragment$$ViewInjector injector;
            final ChatInputFragment fragment;
        
}
