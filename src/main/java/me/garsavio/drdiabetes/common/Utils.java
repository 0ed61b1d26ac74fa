/*
 * Static helpers shared by the screens: dp conversion, Intent extras from name and value pairs,
 * two-pass sampled bitmap decoding, network and storage checks, progress and money texts, keyboard
 * control and notifications. Most get a context from the caller or from DiabetesApp.getInstance().
 * The only state is tokenChecked, which lives for the process. isTokenRefreshRequired sets it on
 * its first call, so only that call returns true.
 */
package me.garsavio.drdiabetes.common;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.drdiabetes.mymessage.chat.chatutil.ChatUtils;

/**
 * Static helpers of the app.
 */
public class Utils {

    /**
     * Starts false in each new process, and nothing in this class sets it back to false.
     */
    private static boolean tokenChecked;

    public static float dpToPx(Context context, float dp) {
        // density is the display's scale, so on density 2.0 (xhdpi), 24 dp gives 48 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * objects alternate name and value, e.g. ("id", 5, "name", "x").
     * Non-Serializable values of other types are skipped. An odd count, a non-String name or a
     * null value silently ends the loop, keeping the extras added so far.
     */
    public static Intent buildIntent(Context context, Class clazz, Object... objects) {
        Intent intent = new Intent(context, clazz);
        try {
            // i steps by two, so with an odd count objects[i + 1] throws
            // ArrayIndexOutOfBoundsException, and the catch below ends the loop.
            for (int i = 0; i < objects.length; i += 2) {
                // A non-String name throws ClassCastException here, and a null value throws
                // NullPointerException at value.getClass(). Both land in the same catch.
                String name = (String) objects[i];
                Object value = objects[i + 1];
                // The boxed types are tested before Serializable because they are Serializable
                // too, and this order puts them in as primitive extras.
                if (value instanceof Integer) {
                    intent.putExtra(name, (Integer) value);
                } else if (value instanceof Float) {
                    intent.putExtra(name, (Float) value);
                } else if (value instanceof Double) {
                    intent.putExtra(name, (Double) value);
                } else if (value instanceof Long) {
                    intent.putExtra(name, (Long) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(name, (Boolean) value);
                } else if (value instanceof String) {
                    intent.putExtra(name, (String) value);
                } else if (Serializable.class.isAssignableFrom(value.getClass())) {
                    intent.putExtra(name, (Serializable) value);
                }
            }
        } catch (Exception e) {
        }
        return intent;
    }

    /**
     * Called when the back key cancels a request that shows the progress dialog.
     */
    public static void onRequestCancelled(G7Activity activity) {
        ToastHelper.getInstance().showToast("请求已取消");
    }

    /**
     * Decodes the image at uri (file:// or content://), shrunk by a power of two while it stays at
     * least maxWidth x maxHeight.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and decodes no pixels.
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        // The first decode consumes the stream, so a new one is opened for the second pass.
        in.close();

        int halfWidth = options.outWidth / 2;
        int halfHeight = options.outHeight / 2;
        options.inSampleSize = 1;
        // For a 4000x3000 image with a maximum of 1000x750, the halves are 2000x1500. Sample 1
        // moves to 2, and 2 moves to 4 (1000 >= 1000, 750 >= 750). At 4, 500 < 1000 stops the
        // loop, and the result is 1000x750. If a side is already below its maximum, the image
        // stays at full size.
        while (halfWidth / options.inSampleSize >= maxWidth && halfHeight / options.inSampleSize >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /**
     * True once per process, so the first upload after a start asks the server for a new token.
     */
    public static boolean isTokenRefreshRequired() {
        // required is read before the flag is set, so the first call returns true and every later
        // call returns false.
        boolean required = !tokenChecked;
        tokenChecked = true;
        return required;
    }

    public static boolean isSdCardReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) DiabetesApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    /**
     * "done/total" as a whole percent: "3/4" gives 75, and a total of 0 gives 0.
     */
    public static int parsePercent(String progress) {
        // The text must hold a '/' with two integers around it. Otherwise an
        // ArrayIndexOutOfBoundsException or a NumberFormatException is thrown.
        String[] split = progress.split("/");
        int done = Integer.parseInt(split[0]);
        int total = Integer.parseInt(split[1]);
        // Integer division truncates, so "1/3" gives 33.
        return total == 0 ? 0 : done * 100 / total;
    }

    public static String formatMoney(double money) {
        // The default locale sets the decimal separator. Where it is a point, 3.456 gives "3.46".
        return String.format("%.2f", money);
    }

    public static String formatDate(Calendar calendar, Date date) {
        return TimeUtil.formatDate(calendar, date);
    }

    /**
     * The w x h dp thumbnail of an uploaded picture (Qiniu imageView2 form).
     */
    public static String getImageUrl(Context context, String url, int width, int height) {
        // dp are converted to px and then truncated, so 40 x 40 dp at density 2.0 gives w/80/h/80.
        return url + "?imageView2/1/w/" + (int) dpToPx(context, width) + "/h/" + (int) dpToPx(context, height);
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        // Focus is requested first so the input method attaches to this field.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to hide from, so nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * Posts an auto-cancelling notification with sound, vibration and light that opens intent.
     */
    public static void showNotification(Context context, int id, Intent intent, CharSequence contentTitle) {
        // Request code 1 with FLAG_UPDATE_CURRENT means that intents which match apart from their
        // extras share one PendingIntent. Its extras are replaced by those of the latest call.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setTicker(contentTitle)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentTitle(contentTitle)
                .setContentText("")
                .setContentIntent(contentIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(id, builder.build());
    }

    public static void cancelNotification(Context context, int id) {
        ChatUtils.cancelNotification(context, id);
    }
}
