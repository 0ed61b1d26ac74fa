package me.garsavio.drdiabetes.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the add button that forwards to onClickAdd. The debouncing base ignores a
 * click that comes right after another.
 */
class ChatInputFragment$$ViewInjector$6 extends DebouncingOnClickListener {

            ChatInputFragment$$ViewInjector$6(ChatInputFragment$$ViewInjector viewInjector, ChatInputFragment target) {
                super();
                injector = viewInjector;
                fragment = target;
            }

            @Override
            public void doClick(View view) {
                fragment.onClickAdd(view);
            }

            final ChatInputFragment$$ViewInjector injector;
            final ChatInputFragment fragment;
        
}
