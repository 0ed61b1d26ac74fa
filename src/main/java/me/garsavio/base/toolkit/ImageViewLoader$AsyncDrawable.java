package me.garsavio.base.toolkit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * Placeholder shown while a BitmapWorkerTask decodes, through which ImageViewLoader finds the
 * task that a view is waiting for. The task is held weakly.
 */
public class ImageViewLoader$AsyncDrawable extends BitmapDrawable {
    private final WeakReference bitmapWorkerTaskRef;

    public ImageViewLoader$AsyncDrawable(Resources res, Bitmap bitmap,
            ImageViewLoader$BitmapWorkerTask bitmapWorkerTask) {
        super(res, bitmap);
        bitmapWorkerTaskRef = new WeakReference(bitmapWorkerTask);
    }

    public ImageViewLoader$BitmapWorkerTask getBitmapWorkerTask() {
        return (ImageViewLoader$BitmapWorkerTask) bitmapWorkerTaskRef.get();
    }
}
