package me.garsavio.drdiabetes.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyMessageFragment$$ViewInjector implements ButterKnife.Injector {

    public void inject(ButterKnife.Finder finder, MyMessageFragment target, Object source) {
        target.listView = (ListView) finder.castView(((View) finder.findRequiredView(source, 2131231014, "field \'mLvList\'")), 2131231014, "field \'mLvList\'");
        target.announcementTitle = (TextView) finder.castView(((View) finder.findRequiredView(source, 2131231049, "field \'mAnnouncementTitle\'")), 2131231049, "field \'mAnnouncementTitle\'");
        ((View) finder.findRequiredView(source, 2131231013, "method \'onClickAnnouncement\'")).setOnClickListener(new OnAnnouncementClickListener(this, target));
    }

    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source) {
        this.inject(finder, ((MyMessageFragment) target), source);
    }

    public void reset(MyMessageFragment target) {
        target.listView = null;
        target.announcementTitle = null;
    }

    public void reset(Object target) {
        this.reset(((MyMessageFragment) target));
    }

    static class OnAnnouncementClickListener extends DebouncingOnClickListener {
        final MyMessageFragment$$ViewInjector injector;
        final MyMessageFragment target;

        OnAnnouncementClickListener(MyMessageFragment$$ViewInjector injector, MyMessageFragment target) {
            this.injector = injector;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.onAnnouncementClick(view);
        }
    }
}
