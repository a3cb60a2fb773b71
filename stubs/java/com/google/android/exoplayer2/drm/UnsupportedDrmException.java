// Stand-in for ExoPlayer 2.8's UnsupportedDrmException.
package com.google.android.exoplayer2.drm;

/** Thrown when a DRM scheme is not supported or its MediaDrm cannot be made. */
public final class UnsupportedDrmException extends Exception {

    public static final int REASON_UNSUPPORTED_SCHEME = 1;
    public static final int REASON_INSTANTIATION_ERROR = 2;

    public final int reason;

    public UnsupportedDrmException(int reason) {
        this.reason = reason;
    }

    public UnsupportedDrmException(int reason, Exception cause) {
        super(cause);
        this.reason = reason;
    }
}
