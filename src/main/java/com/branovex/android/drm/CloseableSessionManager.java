/*
 * Extends ExoPlayer's DrmSessionManager contract, typed by media crypto, with a single close()
 * method.
 */
package com.branovex.android.drm;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

public interface CloseableSessionManager<T extends ExoMediaCrypto> extends DrmSessionManager<T> {
    void close();
}
