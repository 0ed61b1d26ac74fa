package me.garsavio.drdiabetes.mymessage.chat;

import android.view.View;

import butterknife.ButterKnife;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.base.widget.listview.RefreshableListView;
import me.garsavio.drdiabetes.mymessage.chat.ui.ChatContainer;

public class ChatActivity$$ViewInjector<T extends ChatActivity> extends G7Activity$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        // Both views are required; ButterKnife throws if either is missing from the layout.
        View view = (View) finder.findRequiredView(source, 2131230793, "field 'mRlContainer'");
        target.container = (ChatContainer) finder.castView(view, 2131230793, "field 'mRlContainer'");
        view = (View) finder.findRequiredView(source, 2131230795, "field 'mMessageListView'");
        target.messageList = (RefreshableListView) finder.castView(view, 2131230795, "field 'mMessageListView'");
    }

    @Override
    public void reset(T target) {
        // Clears the view fields so the target keeps no view references after reset.
        super.reset(target);
        target.container = null;
        target.messageList = null;
    }
}
