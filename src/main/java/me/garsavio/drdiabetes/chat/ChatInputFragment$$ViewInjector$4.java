package me.garsavio.drdiabetes.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the template button that forwards to onClickTemplate. The debouncing base
 * ignores a click that comes right after another.
 */
class ChatInputFragment$$ViewInjector$4 extends DebouncingOnClickListener {

            ChatInputFragment$$ViewInjector$4(ChatInputFragment$$ViewInjector viewInjector, ChatInputFragment target) {
                super();
                injector = viewInjector;
                fragment = target;
            }

            @Override
            public void doClick(View view) {
                fragment.onClickTemplate(view);
            }

            final ChatInputFragment$$ViewInjector injector;
            final ChatInputFragment fragment;
        
}
