/*
 * Shows one photo full screen with pinch zoom. onCreate reads url, native_path and title from the
 * launching intent, records the display size and attaches zoom after the first layout. It then
 * picks a source: an existing native_path wins, a url starting with http is fetched through the
 * shared image loader, and any other url is tried as a file path. The delete-photo menu item only
 * finishes with RESULT_OK, leaving any deletion to the caller.
 */
package me.garsavio.drdiabetes.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.WebScheduler;
import me.garsavio.base.toolkit.ImageViewLoader;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.LogUtil;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewPhotoActivity extends G7Activity {

	ImageView imageView;

	/**
	 * Raw intent extra. It may be a remote address or a local file path, and loadPhoto decides
	 * which.
	 */
	private String url;
	private String nativePath;
	/**
	 * Display size in pixels, set in onCreate before loadPhoto. Both load paths pass it as the
	 * requested image size.
	 */
	private int screenWidth;
	private int screenHeight;

	private void loadRemoteImage(String url) {
		// The same default drawable serves as both the placeholder and the error image.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.default_image, R.drawable.default_image);
		WebScheduler.getInstance().getImageLoader().get(url, listener, screenWidth, screenHeight);
	}

	private void loadLocalImage(String path) {
		LogUtil.logMessage("load native pic");
		// Sets the tag to the cache key built from the same file URI and size that loadImage
		// receives. Both must use identical arguments for the key to describe this request.
		imageView.setTag(ImageViewLoader.buildCacheKey(Uri.parse("file://" + path), screenWidth, screenHeight));
		WebScheduler.getInstance().getImageLoader().loadImage(this, imageView, "file://" + path, screenWidth, screenHeight, R.drawable.default_image);
	}

	/**
	 * Checks run in this order: existing native_path, then url with an http prefix (https matches
	 * too), then url as an existing file. If none match, nothing is loaded and the view keeps its
	 * current image.
	 */
	private void loadPhoto() {
		if (!TextUtils.isEmpty(nativePath) && new File(nativePath).exists()) {
			loadLocalImage(nativePath);
		} else if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("http")) {
				loadRemoteImage(url);
			} else if (new File(url).exists()) {
				loadLocalImage(url);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_photo);

		// Shows the up button in the action bar.
		setHomeUpEnabled(true);

		url = getIntent().getStringExtra("url");
		nativePath = getIntent().getStringExtra("native_path");
		String title = getIntent().getStringExtra("title");

		if (title != null) {
			setTitle(title);
		}

		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		// CENTER_INSIDE is set again on the attacher once layout completes.
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		// Attaches pinch-zoom once the view is laid out. The listener removes itself, so this runs
		// once.
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				new PhotoViewAttacher(imageView).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}
		});

		loadPhoto();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only signals RESULT_OK and closes. Nothing is deleted here.
		if (item.getItemId() == R.id.action_delete_photo) {
			setResult(RESULT_OK);
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

}
