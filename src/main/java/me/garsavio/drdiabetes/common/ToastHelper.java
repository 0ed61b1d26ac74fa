/*
 * Keeps one lazily created instance and shows every toast on the application context, so no
 * activity is needed. All overloads end in showToast(text, millis), which maps milliseconds onto
 * Toast's two lengths.
 */
package me.garsavio.drdiabetes.common;

import android.widget.Toast;

/**
 * Shows toasts with the application context.
 */
public class ToastHelper {
    private static ToastHelper instance;

    public static synchronized ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    /**
     * Durations above 2000 ms (Toast.LENGTH_SHORT) give a long toast.
     */
    public void showToast(String text, int millis) {
        Toast.makeText(DiabetesApp.getInstance(), text,
                millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        // 2000 is not above the threshold, so the default gives a short toast.
        showToast(text, 2000);
    }

    public void showToastRes(int res) {
        showToast(DiabetesApp.getInstance().getString(res), 2000);
    }
}
