package me.garsavio.drdiabetes.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyMessageFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final MyMessageFragment$$ViewInjector injector;
    final MyMessageFragment target;

    MyMessageFragment$$ViewInjector$1(MyMessageFragment$$ViewInjector injector, MyMessageFragment target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onAnnouncementClick(view);
    }
}
