package me.garsavio.base.toolkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import me.garsavio.drdiabetes.common.Utils;

/**
 * Decodes one Uri, scaled to width x height, off the UI thread. It checks the shared cache before
 * decoding.
 */
public class ImageViewLoader$BitmapWorkerTask extends AsyncTask<Uri, Void, Bitmap> {
    public Uri uri;
    final ImageViewLoader imageLoader;
    private Context context;
    public int width;
    public int height;
    /**
     * Held weakly, so a pending decode does not keep a discarded view in memory.
     */
    private final WeakReference imageViewRef;

    public ImageViewLoader$BitmapWorkerTask(ImageViewLoader loader, Context context, int maxWidth, int maxHeight,  ImageView imageView) {
        this.imageLoader = loader;
        this.context = context;
        this.width = maxWidth;
        this.height = maxHeight;
        this.imageViewRef = new WeakReference(imageView);
    }

    protected Bitmap decodeBitmap(Uri... params) {
        // Set here, on the worker thread, and read by shouldLoadImage to decide whether to keep
        // this task.
        this.uri = params[0];

        String key = ImageViewLoader.buildCacheKey(uri, width, height);
        Bitmap bitmap = imageLoader.bitmapCache.getBitmap(ImageViewLoader.buildCacheKey(
                uri, width, height));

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

    /**
     * Runs on the UI thread. The view's tag must equal this task's cache key, or the bitmap is
     * dropped, so a recycled view does not show a stale image.
     */
    protected void showBitmap(Bitmap bitmap) {

        if (imageViewRef != null && bitmap != null) {
            ImageView imageView = (ImageView) imageViewRef.get();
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
