package me.garsavio.base.g6g7;

import android.view.View;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

/**
 * Binds the optional g7_toolbar view to G7Activity's toolbar field; layouts without that view
 * leave the field null, and reset clears it.
 */
public class G7Activity$$ViewInjector<T extends G7Activity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View) finder.findOptionalView(source, R.id.g7_toolbar, null);
		target.toolbar = finder.castView(view, R.id.g7_toolbar, "field 'mToolbar'");
	}

	@Override
	public void reset(T target) {
		target.toolbar = null;
	}
}
