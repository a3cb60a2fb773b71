package com.branovex.android.network;

import java.io.IOException;

/**
 * Thrown by a data source that waited for the network, once connectivity is back.
 */
public class ConnectivityRegainedException extends IOException {

    public ConnectivityRegainedException() {
        super("Network connectivity regained");
    }
}
