/*
 * Reads and writes single values in the default shared preferences of the given context. Each call
 * fetches the preferences anew and writes with apply.
 */
package com.vn.vega.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept in the app's default shared preferences.
 */
public class PreferenceUtil {
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key) {
        // Null when the key is absent, which is also what putString with null leaves behind.
        return prefs(context).getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(Context context, String key, String value) {
        if (value == null) {
            // apply updates memory at once and writes to disk in the background.
            prefs(context).edit().remove(key).apply();
        } else {
            prefs(context).edit().putString(key, value).apply();
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a non-int value.
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
