package com.branovex.android.network;

/**
 * Tells whether the device can currently reach the network.
 */
public interface ConnectivityChecker {

    boolean isConnected();
}
