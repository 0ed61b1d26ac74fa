/*
 * Binds ChoiceDialog's title and option container views from its inflated layout after the
 * G7Dialog bindings, and clears them on reset. The Object and G7Dialog overloads cast and forward
 * to the ChoiceDialog versions, so the subclass bindings run whatever static type the caller
 * holds.
 */
package me.garsavio.base.g6g7;

import android.view.View;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

public class ChoiceDialog$$ViewInjector extends
		G7Dialog$$ViewInjector {
	@Override
	public void inject(ButterKnife.Finder finder, Object target, Object source) {
		inject(finder, (ChoiceDialog) target, source);
	}

	public void inject(ButterKnife.Finder finder, ChoiceDialog target, Object source) {
		super.inject(finder, target, source);

		View view;
		// Both views are required: a layout missing either id fails, and the quoted field name
		// appears in the message.
		view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitle'");
		target.titleView = finder.castView(view, R.id.title_bar, "field 'mTitle'");

		view = (View) finder.findRequiredView(source, R.id.choice_vg, "field 'mChoiceVg'");
		target.choiceContainer = finder.castView(view, R.id.choice_vg, "field 'mChoiceVg'");
	}

	@Override
	public void inject(ButterKnife.Finder finder, G7Dialog target, Object source) {
		inject(finder, (ChoiceDialog) target, source);
	}

	@Override
	public void reset(Object target) {
		reset((ChoiceDialog) target);
	}

	@Override
	public void reset(G7Dialog target) {
		reset((ChoiceDialog) target);
	}

	public void reset(ChoiceDialog target) {
		super.reset(target);

		target.titleView = null;
		target.choiceContainer = null;
	}
}
