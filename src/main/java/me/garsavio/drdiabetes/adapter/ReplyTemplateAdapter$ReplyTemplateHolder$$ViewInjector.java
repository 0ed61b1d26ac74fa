/*
 * Binds a reply-template row holder to its views. inject looks up the checkbox and content views
 * by id, stores them in the holder's fields, and routes checkbox clicks to the holder's
 * onClickCheck through a debouncing listener. reset clears both fields again. The untyped
 * overloads only cast the target and delegate to the typed ones.
 */
package me.garsavio.drdiabetes.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.drdiabetes.R;

public class ReplyTemplateAdapter$ReplyTemplateHolder$$ViewInjector implements ButterKnife.Injector {

    public ReplyTemplateAdapter$ReplyTemplateHolder$$ViewInjector() {
    }

    public void inject(
            ButterKnife.Finder finder, ReplyTemplateAdapter.ReplyTemplateHolder holder, Object source) {
        // The checkbox view is looked up once and reused for both the field and the click
        // listener. findRequiredView makes a layout without this id fail here instead of leaving
        // the field null.
        View view = finder.findRequiredView(source, R.id.reply_template_checkbox, "field \'mCheckbox\' and method \'onClickCheck\'");
        holder.checkbox = finder.castView(view, R.id.reply_template_checkbox, "field \'mCheckbox\'");
        view.setOnClickListener(new OnClickCheckListener(this, holder));
        view = finder.findRequiredView(source, R.id.reply_template_content, "field \'mContent\'");
        holder.content = finder.castView(view, R.id.reply_template_content, "field \'mContent\'");
    }

    public void reset(ReplyTemplateAdapter.ReplyTemplateHolder holder) {
        holder.checkbox = null;
        holder.content = null;
    }

    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source) {
        this.inject(finder, (ReplyTemplateAdapter.ReplyTemplateHolder) target, source);
    }

    public void reset(Object target) {
        this.reset((ReplyTemplateAdapter.ReplyTemplateHolder) target);
    }

    /**
     * The superclass filters out rapid repeat clicks, so doClick only receives the clicks that get
     * through and passes each one to the bound holder.
     */
    static class OnClickCheckListener extends DebouncingOnClickListener {

        final ReplyTemplateAdapter$ReplyTemplateHolder$$ViewInjector injector;
        final ReplyTemplateAdapter.ReplyTemplateHolder holder;

        OnClickCheckListener(
                ReplyTemplateAdapter$ReplyTemplateHolder$$ViewInjector injector,
                ReplyTemplateAdapter.ReplyTemplateHolder holder) {
            this.injector = injector;
            this.holder = holder;
        }

        @Override
        public void doClick(View view) {
            holder.onClickCheck(view);
        }
    }
}
