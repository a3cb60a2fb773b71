// Stand-in for the Cast framework's session base (com.google.android.gms.cast.framework.Session).
package com.google.android.gms.cast.framework;

/** A connection to one receiver device. */
public abstract class Session {
    boolean connected;

    public boolean isConnected() {
        return connected;
    }
}
