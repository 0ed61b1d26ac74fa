package me.garsavio.drdiabetes.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Checkbox click listener. The ButterKnife debouncing base drops rapid repeat clicks before
 * calling the holder.
 */
class ReplyTemplateAdapter$ReplyTemplateHolder$$ViewInjector$1 extends DebouncingOnClickListener {

    final ReplyTemplateAdapter$ReplyTemplateHolder$$ViewInjector injector;
    final ReplyTemplateAdapter$ReplyTemplateHolder holder;

    ReplyTemplateAdapter$ReplyTemplateHolder$$ViewInjector$1(
            ReplyTemplateAdapter$ReplyTemplateHolder$$ViewInjector injector,
            ReplyTemplateAdapter$ReplyTemplateHolder holder) {
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.onClickCheck(view);
    }
}
