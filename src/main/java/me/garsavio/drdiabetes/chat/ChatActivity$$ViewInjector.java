/*
 * Binds ChatActivity's two view fields to views looked up by id, and clears them again, on top of
 * the parent activity's bindings. The Object and G7Activity overloads only cast to ChatActivity
 * and forward to the typed overload. That overload first calls the parent's inject or reset, so
 * inherited fields are handled before these two.
 */
package me.garsavio.drdiabetes.chat;

import android.view.View;

import butterknife.ButterKnife.Finder;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class ChatActivity$$ViewInjector extends G7Activity$$ViewInjector {

    @Override
    public void inject(Finder finder, Object activity, Object source) {
        inject(finder, (ChatActivity) activity, source);
    }

    ;

    @Override
    public void inject(Finder finder, G7Activity activity, Object source) {
        inject(finder, (ChatActivity) activity, source);
    }

    public void inject(Finder finder, ChatActivity activity, Object source) {
        super.inject(finder, activity, source);
        View view;
        // findRequiredView raises an error if the id is absent from the source; the quoted field
        // text is used only in that error message.
        view = finder.findRequiredView(source, R.id.activity_chat_container, "field 'mRlContainer'");
        activity.container = finder.castView(view, R.id.activity_chat_container, "field 'mRlContainer'");
        view = finder.findRequiredView(source, R.id.activity_chat_listview, "field 'mListView'");
        activity.listView = finder.castView(view, R.id.activity_chat_listview, "field 'mListView'");
    }

    @Override
    public void reset(Object target) {
        reset((ChatActivity) target);
    }

    ;

    @Override
    public void reset(G7Activity target) {
        reset((ChatActivity) target);
    }

    /**
     * Nulling both fields means the activity keeps no reference to these views after reset; the
     * parent's reset runs first.
     */
    public void reset(ChatActivity activity) {
        super.reset(activity);
        activity.container = null;
        activity.listView = null;
    }

}
