package me.garsavio.drdiabetes.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;

/**
 * super.inject runs first so the base activity's fields are bound too; reset mirrors this order.
 */
public class ViewPhotoActivity$$ViewInjector extends G7Activity$$ViewInjector<ViewPhotoActivity> {
	@Override
	public void inject(ButterKnife.Finder finder, ViewPhotoActivity target, Object source) {
		super.inject(finder, target, source);
		target.imageView = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131230910, "field 'mImageView'"), 2131230910, "field 'mImageView'");
	}

	@Override
	public void reset(ViewPhotoActivity target) {
		super.reset(target);
		target.imageView = null;
	}
}
