/*
 * Binds the portrait, name and detail views of a UserHeaderHolder by resource id and casts each to
 * its field type. reset nulls the same three fields.
 */
package me.garsavio.drdiabetes.view;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

public class UserHeaderHolder$$ViewInjector implements ButterKnife.Injector<UserHeaderHolder> {
	/**
	 * Each lookup passes the same id twice, once to find the view and once for the cast's error
	 * message, so the two must match.
	 */
	public void inject(ButterKnife.Finder finder, UserHeaderHolder target, Object source) {
		target.portrait = finder.castView(finder.findRequiredView(source, R.id.user_header_portrait, "field 'mPortrait'"), R.id.user_header_portrait, "field 'mPortrait'");
		target.userName = finder.castView(finder.findRequiredView(source, R.id.user_header_name, "field 'mUserName'"), R.id.user_header_name, "field 'mUserName'");
		target.userDetail = finder.castView(finder.findRequiredView(source, R.id.user_header_detail, "field 'mUserDetail'"), R.id.user_header_detail, "field 'mUserDetail'");
	}

	public void reset(UserHeaderHolder target) {
		target.portrait = null;
		target.userName = null;
		target.userDetail = null;
	}
}
