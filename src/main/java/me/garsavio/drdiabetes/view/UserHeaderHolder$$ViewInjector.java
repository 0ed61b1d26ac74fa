package me.garsavio.drdiabetes.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.garsavio.base.widget.NetImage;

/**
 * Fills the portrait, name and detail fields. Each id appears twice per call and both must match.
 */
public class UserHeaderHolder$$ViewInjector implements ButterKnife.Injector<UserHeaderHolder> {
	public void inject(ButterKnife.Finder finder, UserHeaderHolder target, Object source) {
		target.portrait = (NetImage) finder.castView((View) finder.findRequiredView(source, 2131231052, "field 'mPortrait'"), 2131231052, "field 'mPortrait'");
		target.userName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131231053, "field 'mUserName'"), 2131231053, "field 'mUserName'");
		target.userDetail = (TextView) finder.castView((View) finder.findRequiredView(source, 2131231054, "field 'mUserDetail'"), 2131231054, "field 'mUserDetail'");
	}

	/**
	 * Nulls the fields set in inject. bindUser fails after this.
	 */
	public void reset(UserHeaderHolder target) {
		target.portrait = null;
		target.userName = null;
		target.userDetail = null;
	}
}
