/*
 * Typed read and write helpers over Android SharedPreferences, with the type chosen at run time
 * from the value passed in. The default variants use the file named "Blues". Every method is
 * synchronized on the class, so reads and writes made through it do not interleave.
 */
package me.garsavio.base.toolkit;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    public static synchronized Object getPreference(Context context, String key, Object valueTemplate) {
        return getPreferenceFromFile(context, "Blues", key, valueTemplate);
    }

    public static synchronized Object getPreferenceFromFile(Context context, String prefFilename, String key, Object valueTemplate) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefFilename, Context.MODE_PRIVATE);

        // The template is both the default and the type selector: for example, a template of
        // Integer 3 reads with getInt and returns 3 when the key is missing.
        if (valueTemplate instanceof Integer) {
            return Integer.valueOf(prefs.getInt(key, (Integer) valueTemplate));
        } else if (valueTemplate instanceof Long) {
            return Long.valueOf(prefs.getLong(key, (Long) valueTemplate));
        } else if (valueTemplate instanceof Boolean) {
            return Boolean.valueOf(prefs.getBoolean(key, (Boolean) valueTemplate));
        } else if (valueTemplate instanceof Float) {
            return (Float) prefs.getFloat(key, (Float) valueTemplate);
        } else {
            // Any other template type, such as Double, fails the String cast; a null template with
            // a missing key returns the text "null", because String.valueOf receives null.
            return String.valueOf(prefs.getString(key, (String) valueTemplate));
        }
    }

    public static synchronized void putPreference(Context context, String prefFilename, Object... args) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(prefFilename, Context.MODE_PRIVATE).edit();
        // args alternate key and value; an odd count throws ArrayIndexOutOfBoundsException at
        // args[i + 1], before anything is written.
        for (int i = 0; i < args.length; i += 2) {
            if (args[i + 1] instanceof Integer) {
                editor.putInt((String) args[i], (Integer) args[i + 1]);
            } else if (args[i + 1] instanceof Long) {
                editor.putLong((String) args[i], (Long) args[i + 1]);
            } else if (args[i + 1] instanceof Boolean) {
                editor.putBoolean((String) args[i], (Boolean) args[i + 1]);
            } else if (args[i + 1] instanceof Float) {
                editor.putFloat((String) args[i], (Float) args[i + 1]);
            } else {
                editor.putString((String) args[i], (String) args[i + 1]);
            }
        }
        // commit writes synchronously, unlike apply in removePreferences, which writes in the
        // background.
        editor.commit();
    }

    public static synchronized void removePreferences(Context context, String prefFilename, String... keys) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(prefFilename, Context.MODE_PRIVATE).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }


    public static synchronized void putDefaultPreference(Context context, Object... args) {
        // The array is passed as the varargs itself, so the pairs reach putPreference unchanged
        // rather than wrapped.
        putPreference(context, "Blues", args);
    }

}
