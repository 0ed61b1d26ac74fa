package me.garsavio.drdiabetes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ReplyTemplateAdapter$ReplyTemplateHolder$$ViewInjector implements ButterKnife.Injector {

    public ReplyTemplateAdapter$ReplyTemplateHolder$$ViewInjector() {
    }

    public void inject(
            ButterKnife.Finder finder, ReplyTemplateAdapter$ReplyTemplateHolder holder, Object source) {
        // The checkbox gets both the field and the click handler, so it is looked up once and used
        // for both.
        View view = (View) finder.findRequiredView(source, 2131230965, "field \'mCheckbox\' and method \'onClickCheck\'");
        holder.checkbox = (ImageView) finder.castView(view, 2131230965, "field \'mCheckbox\'");
        view.setOnClickListener(new ReplyTemplateAdapter$ReplyTemplateHolder$$ViewInjector$1(this, holder));
        view = (View) finder.findRequiredView(source, 2131230966, "field \'mContent\'");
        holder.content = (TextView) finder.castView(view, 2131230966, "field \'mContent\'");
    }

    /**
     * Drops the view references set by inject. The untyped overloads below only cast and delegate.
     */
    public void reset(ReplyTemplateAdapter$ReplyTemplateHolder holder) {
        holder.checkbox = null;
        holder.content = null;
    }

    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source) {
        this.inject(finder, (ReplyTemplateAdapter$ReplyTemplateHolder) target, source);
    }

    public void reset(Object target) {
        this.reset((ReplyTemplateAdapter$ReplyTemplateHolder) target);
    }
}
