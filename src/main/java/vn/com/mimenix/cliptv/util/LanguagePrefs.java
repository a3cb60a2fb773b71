/*
 * Keeps two private SharedPreferences files: one holds the chosen language under a single key, the
 * other holds filter choices under keys the caller picks. Writes use apply, so they return before
 * the disk write finishes.
 */
package vn.com.mimenix.cliptv.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved settings: the app language and the film filter's last choice.
 */
public class LanguagePrefs {

    private static final String LANGUAGE_PREFS = "language_prefs";
    private static final String FILTER_PREFS = "filter_prefs";
    private static final String KEY_LANGUAGE = "language";

    public static void saveLanguage(Context context, String language) {
        // apply updates the in-memory copy at once, so a getLanguage right after this already sees
        // the new value.
        context.getSharedPreferences(LANGUAGE_PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).apply();
    }

    /** The saved language, "en" until one is chosen. */
    public static String getLanguage(Context context) {
        return context.getSharedPreferences(LANGUAGE_PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, "en");
    }

    public static SharedPreferences getFilterPrefs(Context context) {
        return context.getSharedPreferences(FILTER_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Reusing a key overwrites the earlier choice, because each filter keeps only its latest
     * value.
     */
    public static void saveFilterValue(Context context, String key, String value) {
        getFilterPrefs(context).edit().putString(key, value).apply();
    }
}
