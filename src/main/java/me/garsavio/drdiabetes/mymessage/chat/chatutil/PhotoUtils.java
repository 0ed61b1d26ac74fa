/*
 * Shrinks an image file so neither side exceeds 3000 px and writes it as JPEG. A bounds-only
 * decode picks a sample factor, a full decode loads the reduced bitmap, and a final scale trims
 * any remaining excess. Both bitmaps are then recycled. Returns "" if decoding fails, otherwise
 * destPath or null.
 */
package me.garsavio.drdiabetes.mymessage.chat.chatutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtils {


    /**
     * 压缩图片并返回路径
     */

    public static String compressImage(String sourcePath, String destPath) {
        String path = "";
        int MAX_SIZE = 3000;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置为true,decodeFile先不创建内存只获取一些解码边界信息即图片大小信息
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        if (options.outWidth > MAX_SIZE || options.outHeight > MAX_SIZE) {
            // The factor is the larger of the two rounded-up ratios: 6500x4000 gives max(3, 2) =
            // 3. The decoder may apply a smaller power-of-two factor, which is why the size is
            // checked again below.
            options.inSampleSize = Math.max((int) Math.ceil(options.outWidth * 1.0
                    / MAX_SIZE), (int) Math.ceil(options.outHeight * 1.0 / MAX_SIZE));
        } else {
            options.inSampleSize = 1;
        }

        options.inJustDecodeBounds = false;

        Bitmap resizedBitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (resizedBitmap == null) {
            return path;
        }

        int width = resizedBitmap.getWidth();
        int height = resizedBitmap.getHeight();

        // Keeps the aspect ratio by capping the longer side: a 3250x2000 bitmap becomes 3000x1846.
        if (width > MAX_SIZE || height > MAX_SIZE) {

            if (width > height) {
                height = (int) (height * MAX_SIZE * 1.0 / width);
                width = MAX_SIZE;
            } else {
                width = (int) (width * MAX_SIZE * 1.0 / height);
                height = MAX_SIZE;
            }

        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(resizedBitmap, width, height, false);

        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(destPath);
            // JPEG at quality 80. If the file cannot be opened, nothing is written and null is
            // returned.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            destPath = null;
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        recycle(scaledBitmap);
        PhotoUtils.recycle(resizedBitmap);
        System.gc();

        return destPath;
    }

    public static void recycle(Bitmap bitmap) {
        // Skips bitmaps that are already recycled, so recycling the same object twice does
        // nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
