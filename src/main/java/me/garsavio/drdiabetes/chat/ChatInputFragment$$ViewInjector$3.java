package me.garsavio.drdiabetes.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the gallery button that forwards to onClickGallery. The debouncing base
 * ignores a click that comes right after another.
 */
class ChatInputFragment$$ViewInjector$3 extends DebouncingOnClickListener {

            ChatInputFragment$$ViewInjector$3(ChatInputFragment$$ViewInjector viewInjector, ChatInputFragment target) {
                super();
                injector = viewInjector;
                fragment = target;
            }

            @Override
            public void doClick(View view) {
                fragment.onClickGallery(view);
            }

            final ChatInputFragment$$ViewInjector injector;
            final ChatInputFragment fragment;
        
}
