// Stand-in for the Cast framework's state listener (com.google.android.gms.cast.framework.CastStateListener).
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    /** newState is one of the CastState constants. */
    void onCastStateChanged(int newState);
}
