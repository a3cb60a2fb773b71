// Stand-in for ExoPlayer 2.8's Util.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import java.util.Locale;
import java.util.MissingResourceException;

/** Small helpers the player SDK calls. */
public final class Util {

    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final String DEVICE = Build.DEVICE;
    public static final String MANUFACTURER = Build.MANUFACTURER;
    public static final String MODEL = Build.MODEL;

    private Util() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Parses an even-length hex string, e.g. "0a1B" gives {0x0a, 0x1b}. */
    public static byte[] getBytesFromHexString(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    /** The size of the default display in pixels. */
    public static Point getPhysicalDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }

    /** How long media of the given duration takes to play out at the given speed. */
    public static long getPlayoutDurationForMediaDuration(long mediaDuration, float speed) {
        return speed == 1f ? mediaDuration : Math.round((double) mediaDuration / speed);
    }

    public static boolean isLocalFileUri(Uri uri) {
        String scheme = uri.getScheme();
        return TextUtils.isEmpty(scheme) || "file".equals(scheme);
    }

    /** Returns the three-letter ISO 639-2 code of a language, or the lower-cased input if unknown. */
    public static String normalizeLanguageCode(String language) {
        if (language == null) {
            return null;
        }
        try {
            return new Locale(language).getISO3Language();
        } catch (MissingResourceException e) {
            return language.toLowerCase(Locale.US);
        }
    }
}
