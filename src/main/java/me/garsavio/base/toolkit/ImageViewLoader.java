package me.garsavio.base.toolkit;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

import me.garsavio.base.cache.BitmapCache;

/**
 * Adds bitmap loading from a Uri on a worker thread, sharing the BitmapCache with Volley's loader.
 * The cache passed in must be a BitmapCache or the cast throws.
 */
public class ImageViewLoader extends ImageLoader {
    BitmapCache bitmapCache;

    public ImageViewLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);

        this.bitmapCache = (BitmapCache) imageCache;
    }

    /**
     * Key depends on the uri and target size, e.g. hash 12345 at 100x80 gives "12345_w100x80". The
     * same uri at another size is cached separately.
     */
    public static String buildCacheKey(Uri uri, int w, int h) {
        return uri.hashCode() + "_" + "w" + w + "x" + h;
    }

    /**
     * A running task is found through the AsyncDrawable the view currently shows.
     */
    private ImageViewLoader$BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();

            if (drawable instanceof ImageViewLoader$AsyncDrawable) {
                ImageViewLoader$AsyncDrawable asyncDrawable = (ImageViewLoader$AsyncDrawable) drawable;

                return asyncDrawable.getBitmapWorkerTask();
            }
        }

        return null;
    }

    public void loadImage(Context context, ImageView imageView, String uriStr,
            int maxWidth, int maxHeight, int defaultResId) {

        if (shouldLoadImage(uriStr, imageView)) {
            ImageViewLoader$BitmapWorkerTask workerTask = new ImageViewLoader$BitmapWorkerTask(this, context,
                    maxWidth, maxHeight, imageView);

            ImageViewLoader$AsyncDrawable asyncDrawable = new ImageViewLoader$AsyncDrawable(
                    context.getResources(),
                    (defaultResId == 0 ? null : BitmapFactory.decodeResource(
                            context.getResources(), defaultResId)), workerTask);

            // The placeholder carrying the task is set before execution, so a later call for this
            // view sees it and can cancel or skip. A defaultResId of 0 gives no placeholder
            // bitmap.
            imageView.setImageDrawable(asyncDrawable);

            // Runs on the thread pool, so several images decode in parallel instead of one after
            // another.
            workerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    Uri.parse(uriStr));
        }
    }

    public boolean shouldLoadImage(String uriStr, ImageView imageView) {
        boolean bShouldLoad = true;

        // Uri.parse throws on a null string. workerTask.uri stays null until the task starts
        // decoding, so a task not yet started never matches.
        Uri uri = Uri.parse(uriStr);
        ImageViewLoader$BitmapWorkerTask workerTask = getBitmapWorkerTask(imageView);

        // a task already running for another uri is cancelled; one for the same uri is kept
        if (workerTask != null) {
            if (!uri.equals(workerTask.uri)) {
                workerTask.cancel(true);
            } else {
                bShouldLoad = false;
            }
        }

        return bShouldLoad;
    }
}
