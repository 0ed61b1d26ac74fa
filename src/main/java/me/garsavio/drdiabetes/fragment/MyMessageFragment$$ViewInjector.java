package me.garsavio.drdiabetes.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.drdiabetes.R;

public class MyMessageFragment$$ViewInjector implements ButterKnife.Injector {

    public void inject(ButterKnife.Finder finder, MyMessageFragment target, Object source) {
        target.listView = finder.castView(finder.findRequiredView(source, R.id.message_list, "field \'mLvList\'"), R.id.message_list, "field \'mLvList\'");
        target.announcementTitle = finder.castView(finder.findRequiredView(source, R.id.announcement_title, "field \'mAnnouncementTitle\'"), R.id.announcement_title, "field \'mAnnouncementTitle\'");
        ((View) finder.findRequiredView(source, R.id.announcement_bar, "method \'onClickAnnouncement\'")).setOnClickListener(new OnAnnouncementClickListener(this, target));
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
