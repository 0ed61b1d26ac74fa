package me.garsavio.drdiabetes.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts with the application context, from any thread.
 */
public class ToastHelper {
    private static ToastHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    /**
     * Durations above 2000 ms (Toast.LENGTH_SHORT) give a long toast.
     */
    public void showToast(final String text, int millis) {
        final int duration = millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DiabetesApp.getInstance(), text, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            handler.post(show);
        }
    }

    public void showToast(String text) {
        showToast(text, 2000);
    }

    public void showToastRes(int res) {
        showToast(DiabetesApp.getInstance().getString(res), 2000);
    }

    // Older names of the same toasts.
    public void showToast(int res) {
        showToastRes(res);
    }

    public void show(String text) {
        showToast(text, 2000);
    }

    public void show(int res) {
        showToastRes(res);
    }

    public void showRes(int res) {
        showToastRes(res);
    }

    public void showText(String text, int millis) {
        showToast(text, millis);
    }
}
