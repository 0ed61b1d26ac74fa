/*
 * Extends the base activity injector. The superclass binds its own views first, and then imageView
 * is looked up and cast. reset clears in the same order, base fields first.
 */
package me.garsavio.drdiabetes.view;

import butterknife.ButterKnife;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class ViewPhotoActivity$$ViewInjector extends G7Activity$$ViewInjector<ViewPhotoActivity> {
	@Override
	public void inject(ButterKnife.Finder finder, ViewPhotoActivity target, Object source) {
		super.inject(finder, target, source);
		target.imageView = finder.castView(finder.findRequiredView(source, R.id.view_photo_image, "field 'mImageView'"), R.id.view_photo_image, "field 'mImageView'");
	}

	@Override
	public void reset(ViewPhotoActivity target) {
		super.reset(target);
		target.imageView = null;
	}
}
