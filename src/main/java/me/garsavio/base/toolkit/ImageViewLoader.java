/*
 * Loads bitmaps into ImageViews off the UI thread, with a bitmap cache in front of decoding.
 * loadImage first asks shouldLoadImage whether the view already waits for this uri. It then
 * installs an AsyncDrawable placeholder that holds the new BitmapWorkerTask, and starts the task
 * on the shared thread pool. The task looks up the cache under a key built from the uri and size
 * and decodes on a miss. Back on the UI thread it sets the bitmap only if the view's tag still
 * equals that key. A later call uses the placeholder to find, and cancel, an older task for the
 * same view.
 */
package me.garsavio.base.toolkit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

import java.lang.ref.WeakReference;

import me.garsavio.base.cache.BitmapCache;
import me.garsavio.drdiabetes.common.Utils;

public class ImageViewLoader extends ImageLoader {
    BitmapCache bitmapCache;

    public ImageViewLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);

        // The cast requires the cache passed in to be a BitmapCache; any other ImageCache fails
        // here with ClassCastException.
        this.bitmapCache = (BitmapCache) imageCache;
    }

    public static String buildCacheKey(Uri uri, int w, int h) {
        // Example: a uri whose hashCode is 42, loaded at 200 by 100, gives "42_w200x100", so the
        // same uri at another size is cached separately.
        return uri.hashCode() + "_" + "w" + w + "x" + h;
    }

    private BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();

            // Any other drawable, such as a finished bitmap, means no task is pending for the
            // view.
            if (drawable instanceof AsyncDrawable) {
                AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;

                // Null when the weakly held task has already been collected.
                return asyncDrawable.getBitmapWorkerTask();
            }
        }

        return null;
    }

    public void loadImage(Context context, ImageView imageView, String uriStr,
            int maxWidth, int maxHeight, int defaultResId) {

        if (shouldLoadImage(uriStr, imageView)) {
            BitmapWorkerTask workerTask = new BitmapWorkerTask(this, context,
                    maxWidth, maxHeight, imageView);

            AsyncDrawable asyncDrawable = new AsyncDrawable(
                    context.getResources(),
                    (defaultResId == 0 ? null : BitmapFactory.decodeResource(
                            context.getResources(), defaultResId)), workerTask);

            imageView.setImageDrawable(asyncDrawable);

            // THREAD_POOL_EXECUTOR lets several images decode in parallel rather than one after
            // another.
            workerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    Uri.parse(uriStr));
        }
    }

    public boolean shouldLoadImage(String uriStr, ImageView imageView) {
        boolean bShouldLoad = true;

        Uri uri = Uri.parse(uriStr);
        BitmapWorkerTask workerTask = getBitmapWorkerTask(imageView);

        // a task already running for another uri is cancelled; one for the same uri is kept
        if (workerTask != null) {
            // A task's uri is set only once doInBackground starts, so a task that has not started
            // yet compares as a different uri and is cancelled.
            if (!uri.equals(workerTask.uri)) {
                workerTask.cancel(true);
            } else {
                bShouldLoad = false;
            }
        }

        return bShouldLoad;
    }

    /**
     * Placeholder shown while a BitmapWorkerTask decodes, through which ImageViewLoader finds the
     * task that a view is waiting for. The task is held weakly.
     */
    public static class AsyncDrawable extends BitmapDrawable {
        /**
         * Weak, so the placeholder drawable does not keep a finished or cancelled task alive.
         */
        private final WeakReference bitmapWorkerTaskRef;

        public AsyncDrawable(Resources res, Bitmap bitmap,
                BitmapWorkerTask bitmapWorkerTask) {
            super(res, bitmap);
            bitmapWorkerTaskRef = new WeakReference(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return (BitmapWorkerTask) bitmapWorkerTaskRef.get();
        }
    }

    public static class BitmapWorkerTask extends AsyncTask<Uri, Void, Bitmap> {
        public Uri uri;
        final ImageViewLoader imageLoader;
        private Context context;
        public int width;
        public int height;
        /**
         * Held weakly so that a view leaving the screen can be collected while decoding runs.
         */
        private final WeakReference imageViewRef;

        public BitmapWorkerTask(ImageViewLoader loader, Context context, int maxWidth, int maxHeight,  ImageView imageView) {
            this.imageLoader = loader;
            this.context = context;
            this.width = maxWidth;
            this.height = maxHeight;
            this.imageViewRef = new WeakReference(imageView);
        }

        protected Bitmap decodeBitmap(Uri... params) {
            // Set on the background thread; showBitmap and shouldLoadImage read it later.
            this.uri = params[0];

            String key = ImageViewLoader.buildCacheKey(uri, width, height);
            Bitmap bitmap = imageLoader.bitmapCache.getBitmap(ImageViewLoader.buildCacheKey(
                    uri, width, height));

            // On a miss the sampled decode runs and its result is cached under the same key; a
            // cache hit skips decoding entirely.
            if (bitmap == null) {
                try {
                    bitmap = Utils.decodeSampledBitmap(context, uri, width, height);

                    if (bitmap != null) {
                        imageLoader.bitmapCache.putBitmap(key, bitmap);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                } catch (Error e) {
                    e.printStackTrace();
                    bitmap = null;
                }
            }

            return bitmap;
        }

        protected void showBitmap(Bitmap bitmap) {

            if (imageViewRef != null && bitmap != null) {
                ImageView imageView = (ImageView) imageViewRef.get();
                // The caller must set the view's tag to exactly this key for the bitmap to appear.
                String key = ImageViewLoader.buildCacheKey(uri, width, height);

                // only show the bitmap if the view still expects this image
                if (imageView != null && key.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                    imageLoader.bitmapCache.putBitmap(key, bitmap);
                }

            }
        }

        @Override
        protected Bitmap doInBackground(Uri... params) {
            return decodeBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showBitmap(result);
        }
    }
}
