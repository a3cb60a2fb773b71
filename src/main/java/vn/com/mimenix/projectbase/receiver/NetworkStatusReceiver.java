/*
 * Tracks whether the device has a connected network, updated by each connectivity broadcast that a
 * registered receiver gets.
 */
package vn.com.mimenix.projectbase.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the app's connectivity state up to date from the system's connectivity broadcasts.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {
    /**
     * Stays true until the first broadcast arrives.
     */
    public static boolean connected = true;

    /**
     * Each call registers a new receiver instance with the given context.
     */
    public static void register(Context context) {
        context.registerReceiver(new NetworkStatusReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service or no active network both count as disconnected.
        connected = info != null && info.isConnected();
    }
}
