/*
 * Binds the two header text views of a UserHeaderHolder by id through ButterKnife's Finder, and
 * reset nulls them again; the Object overloads cast and delegate.
 */
package me.garsavio.drdiabetes.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import me.garsavio.drdiabetes.R;

public class UserHeaderHolder$$ViewInjector implements Injector {
    @Override
    public void inject(Finder finder, Object target, Object source) {
        inject(finder, (UserHeaderHolder) target, source);
    }

    public void inject(Finder finder, UserHeaderHolder target, Object source) {
        // findRequiredView fails, naming the field from the description, if the layout lacks this
        // id.
        target.userName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_user_name, "field 'mUserName'"),
                R.id.header_user_name, "field 'mUserName'");
        target.userDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_user_detail, "field 'mUserDetail'"),
                R.id.header_user_detail, "field 'mUserDetail'");
    }

    public void reset(Object target) {
        reset((UserHeaderHolder) target);
    }

    public void reset(UserHeaderHolder holder) {
        holder.userName = null;
        holder.userDetail = null;
    }
}
