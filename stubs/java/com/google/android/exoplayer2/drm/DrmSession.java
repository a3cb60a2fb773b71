// Stand-in for ExoPlayer 2.8's DrmSession (with the fork's per-session state).
package com.google.android.exoplayer2.drm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/** A DRM session; its states rise from error to opened-with-keys. */
public interface DrmSession<T extends ExoMediaCrypto> {

    /** Marks an int holding one of the STATE_* values. */
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
    }

    int STATE_ERROR = 1;
    int STATE_OPENING = 2;
    int STATE_OPENED = 3;
    int STATE_OPENED_WITH_KEYS = 4;

    /** Wraps what made a session fail. */
    class DrmSessionException extends Exception {
        public DrmSessionException(Throwable cause) {
            super(cause);
        }
    }

    @State
    int getState();

    /** The state of the session with the given id. */
    @State
    int getState(byte[] sessionId);

    T getMediaCrypto();

    DrmSessionException getError();

    Map<String, String> queryKeyStatus();

    byte[] getOfflineLicenseKeySetId();
}
