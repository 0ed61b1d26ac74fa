/*
 * Writes debug logs under one tag, and only while DiabetesApp.debug is set. logValue builds a
 * "name: value" text and passes it through logMessage, so it shares that check.
 */
package me.garsavio.drdiabetes.common;

import android.util.Log;

/**
 * Log wrapper that writes only in a debuggable build.
 */
public class LogUtil {
    private static final String TAG = "DrDiabetes";

    public static void logMessage(String message) {
        if (DiabetesApp.debug) {
            Log.d(TAG, message);
        }
    }

    public static void logValue(String name, Object value) {
        logMessage(name + ": " + value);
    }

    public static void logError(String name, Object value) {
        if (DiabetesApp.debug) {
            Log.e(TAG, name + ": " + value);
        }
    }
}
