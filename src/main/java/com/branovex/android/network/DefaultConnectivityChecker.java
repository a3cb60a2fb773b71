/*
 * Reports a connection when the platform has an active, connected network and, if a host was
 * given, that host's name resolves to an address.
 */
package com.branovex.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branovex.utils.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DefaultConnectivityChecker implements ConnectivityChecker {
    private final ConnectivityManager connectivityManager;
    private final String host;

    public DefaultConnectivityChecker(Context context, String host) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.host = host;
    }

    /**
     * Uses a DNS lookup as the reachability test. It blocks the calling thread while resolving,
     * and treats an empty result or an unknown host as no connectivity.
     */
    private boolean hasHostConnectivity() {
        try {
            final String ip = InetAddress.getByName(host).getHostAddress();
            if (ip == null || ip.equals("")) {
                Logger.warn("ConnectivityCheck", "Unable to resolve host " + host + ", assuming no connectivity.");
            } else {
                return true;
            }
        } catch (UnknownHostException e) {
            Logger.warn("ConnectivityCheck", "Unknown host " + host + ", assuming no connectivity.");
        }
        return false;
    }

    @Override
    public boolean isConnected() {
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        // A null host skips the lookup, so only the platform's network state decides.
        if (connected && host != null) {
            connected = hasHostConnectivity();
        }
        return connected;
    }
}
