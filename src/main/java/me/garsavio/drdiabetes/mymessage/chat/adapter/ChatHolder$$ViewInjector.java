package me.garsavio.drdiabetes.mymessage.chat.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class ChatHolder$$ViewInjector implements ButterKnife.Injector {
    @Override public void inject(ButterKnife.Finder finder, Object target, Object source) {
        inject(finder, (ChatHolder) target, source);
    }

    /**
     * Each lookup pairs a view id with the field name used in its error text. sendingView and
     * sendFailedView are kept as plain View, without a cast.
     */
    public void inject(ButterKnife.Finder finder, final ChatHolder target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131230895, "field 'mTvTime'");
        target.timeView = finder.castView(view, 2131230895, "field 'mTvTime'");
        view = (View) finder.findRequiredView(source, 2131230890, "field 'mCiAvatar'");
        target.avatarView = finder.castView(view, 2131230890, "field 'mCiAvatar'");
        view = (View) finder.findRequiredView(source, 2131230891, "field 'mFlContainer'");
        target.contentContainer = finder.castView(view, 2131230891, "field 'mFlContainer'");
        view = (View) finder.findRequiredView(source, 2131230893, "field 'mVSendStart'");
        target.sendingView = view;
        view = (View) finder.findRequiredView(source, 2131230894, "field 'mVSendFailed'");
        target.sendFailedView = view;
    }

    @Override public void reset(Object target) {
        reset((ChatHolder) target);
    }

    /**
     * Clears every bound view so the holder keeps no references to them.
     */
    public void reset(ChatHolder target) {
        target.timeView = null;
        target.avatarView = null;
        target.contentContainer = null;
        target.sendingView = null;
        target.sendFailedView = null;
    }
}
