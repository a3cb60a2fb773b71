/*
 * Answers connectivity questions from the active network reported by ConnectivityManager.
 * activeNetwork yields null for a null context or a missing service, and every public method
 * treats null as not connected.
 */
package com.vn.vega.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks; the several "is connected" names are the same check.
 */
public class NetworkUtil {
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Also null when the device has no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean checkNetwork(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * "WIFI", "MOBILE", another type name ("UNKNOWN" without one), or "NONE" when not connected.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // For example, a connected Wi-Fi network with type name "WIFI" gives "WIFI", and a
        // cellular one gives "MOBILE".
        return info.getTypeName() == null ? "UNKNOWN" : info.getTypeName().toUpperCase();
    }
}
