/*
 * Caches whether the device had a connected active network at the last update, in one static flag
 * that every caller shares.
 */
package vn.com.mimenix.clipvn.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the last known network state for the screens that load data.
 */
public class NativeNetworkStatusReceiver {
    /**
     * Starts true, so isConnected reports online until the first update runs.
     */
    private static boolean connected = true;

    public static void updateNetworkStatus(Context context) {
        // A null context leaves the previous value in place.
        if (context == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        connected = info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return connected;
    }
}
