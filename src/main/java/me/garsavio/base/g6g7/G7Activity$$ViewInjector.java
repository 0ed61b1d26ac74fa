package me.garsavio.base.g6g7;

import android.view.View;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$Injector;

import me.garsavio.drdiabetes.R;

public class G7Activity$$ViewInjector implements ButterKnife$Injector {
	@Override
	public void inject(ButterKnife$Finder finder, Object target, Object source) {
		inject(finder, (G7Activity) target, source);
	}

	public void inject(ButterKnife$Finder finder, G7Activity target, Object source) {
		View view;
		// g7_toolbar is optional, so toolbar stays null when the layout lacks it.
		view = (View) finder.findOptionalView(source, R.id.g7_toolbar, null);
		target.toolbar = finder.castView(view, R.id.g7_toolbar, "field 'mToolbar'");
	}

	public void reset(Object target) {
		reset((G7Activity) target);
	}

	public void reset(G7Activity target) {
		target.toolbar = null;
	}
}
