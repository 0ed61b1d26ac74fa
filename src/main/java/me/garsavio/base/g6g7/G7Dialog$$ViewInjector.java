/*
 * Wires an optional cancel_button in a G7Dialog layout to the dialog's onCancelClicked, which
 * dismisses it by default; layouts without the button get no wiring. No fields are bound, so reset
 * has nothing to clear.
 */
package me.garsavio.base.g6g7;

import android.view.View;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

public class G7Dialog$$ViewInjector implements ButterKnife.Injector {
	@Override
	public void inject(ButterKnife.Finder finder, Object target, Object source) {
		inject(finder, (G7Dialog) target, source);
	}

	public void inject(ButterKnife.Finder finder, final G7Dialog target, Object source) {
		View view;
		view = (View) finder.findOptionalView(source, R.id.cancel_button, null);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View p0) {
					target.onCancelClicked(p0);
				}
			});
		}
	}

	public void reset(Object target) {
		reset((G7Dialog) target);
	}

	public void reset(G7Dialog target) {
	}
}
