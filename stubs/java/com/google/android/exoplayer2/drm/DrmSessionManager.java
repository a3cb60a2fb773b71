// Stand-in for ExoPlayer 2.8's DrmSessionManager.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

/** Hands out DRM sessions for media's DRM data. */
public interface DrmSessionManager<T extends ExoMediaCrypto> {

    boolean canAcquireSession(DrmInitData drmInitData);

    DrmSession<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData);

    void releaseSession(DrmSession<T> drmSession);
}
