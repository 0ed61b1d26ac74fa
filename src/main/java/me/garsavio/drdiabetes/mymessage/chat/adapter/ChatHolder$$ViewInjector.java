/*
 * Wires a ChatHolder's views to its fields. inject looks each view up by id in the source and
 * casts it where the field type is narrower than View; reset clears the same five fields. The
 * untyped overloads only cast target to ChatHolder and delegate, so any other target type fails
 * with a ClassCastException.
 */
package me.garsavio.drdiabetes.mymessage.chat.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

public class ChatHolder$$ViewInjector implements ButterKnife.Injector {
    @Override public void inject(ButterKnife.Finder finder, Object target, Object source) {
        inject(finder, (ChatHolder) target, source);
    }

    public void inject(ButterKnife.Finder finder, final ChatHolder target, Object source) {
        View view;
        // These are required lookups, so the layout passed to the holder must contain all five ids
        // or inject throws.
        view = finder.findRequiredView(source, R.id.chat_item_time, "field 'mTvTime'");
        target.timeView = finder.castView(view, R.id.chat_item_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.chat_item_avatar, "field 'mCiAvatar'");
        target.avatarView = finder.castView(view, R.id.chat_item_avatar, "field 'mCiAvatar'");
        view = finder.findRequiredView(source, R.id.chat_item_container, "field 'mFlContainer'");
        target.contentContainer = finder.castView(view, R.id.chat_item_container, "field 'mFlContainer'");
        view = finder.findRequiredView(source, R.id.chat_item_sending, "field 'mVSendStart'");
        target.sendingView = view;
        view = finder.findRequiredView(source, R.id.chat_item_failed, "field 'mVSendFailed'");
        target.sendFailedView = view;
    }

    @Override public void reset(Object target) {
        reset((ChatHolder) target);
    }

    public void reset(ChatHolder target) {
        target.timeView = null;
        target.avatarView = null;
        target.contentContainer = null;
        target.sendingView = null;
        target.sendFailedView = null;
    }
}
