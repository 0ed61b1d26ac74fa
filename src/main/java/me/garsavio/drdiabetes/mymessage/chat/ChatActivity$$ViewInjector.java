/*
 * Binds two of ChatActivity's views by layout id, the chat container and the refreshable message
 * list, after the superclass has bound its own views, and clears both references again on reset.
 */
package me.garsavio.drdiabetes.mymessage.chat;

import android.view.View;

import butterknife.ButterKnife;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class ChatActivity$$ViewInjector<T extends ChatActivity> extends G7Activity$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The superclass binds first, so views it shares with G7Activity are set before this class
        // looks up its own.
        super.inject(finder, target, source);
        View view = finder.findRequiredView(source, R.id.activity_chat_main_container, "field 'mRlContainer'");
        target.container = finder.castView(view, R.id.activity_chat_main_container, "field 'mRlContainer'");
        view = finder.findRequiredView(source, R.id.activity_chat_main_list, "field 'mMessageListView'");
        target.messageList = finder.castView(view, R.id.activity_chat_main_list, "field 'mMessageListView'");
    }

    @Override
    public void reset(T target) {
        // Nulling both fields drops the activity's hold on the old view tree once it is reset.
        super.reset(target);
        target.container = null;
        target.messageList = null;
    }
}
