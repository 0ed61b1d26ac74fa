/*
 * Reencodes an image file as JPEG at quality 80, with neither side larger than 3000 pixels.
 * Decoding is done in two passes: first only the bounds, to choose a sample size, then the pixels.
 * Any size still over the limit is then scaled down exactly before writing.
 */
package me.garsavio.drdiabetes.chat.chatutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtils {
    /**
     * Upper bound in pixels for both width and height of the written image.
     */
    private static final int MAX_SIZE = 3000;

    public static String compressImage(String src, String path) {
        String result = "";
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass decodes only the dimensions into outWidth and outHeight, so no pixel memory is
        // allocated yet.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        if (options.outWidth > MAX_SIZE || options.outHeight > MAX_SIZE) {
            // For example, 6000x4000 gives max(ceil(2.0), ceil(1.34)) = 2, which decodes to
            // 3000x2000. The decoder may round the sample size down to a power of two, so the
            // result can still be over 3000.
            options.inSampleSize = Math.max((int) Math.ceil((double) options.outWidth * 1.0 / MAX_SIZE),
                    (int) Math.ceil((double) options.outHeight * 1.0 / MAX_SIZE));
        } else {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        // An unreadable or missing source gives a null bitmap. The method then returns the empty
        // string and writes nothing.
        if (bitmap == null) {
            return result;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scales the longer side to 3000 and keeps the aspect ratio, truncating the other side.
        // For example, 3500x1500 becomes 3000x1285. Equal sides take the else branch.
        if (width > MAX_SIZE || height > MAX_SIZE) {
            if (width > height) {
                height = (int) ((double) MAX_SIZE * height * 1.0 / width);
                width = MAX_SIZE;
            } else {
                width = (int) ((double) MAX_SIZE * width * 1.0 / height);
                height = MAX_SIZE;
            }
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // Fixed JPEG output at quality 80, whatever the source format was.
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Both bitmaps are recycled after writing, so neither may be used once this method
        // returns.
        recycleBitmap(scaled);
        recycleBitmap(bitmap);
        System.gc();
        return path;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
