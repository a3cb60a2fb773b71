/*
 * Callbacks for the DRM session lifecycle: a session requested together with its manager,
 * configuration and player, DRM init data arriving, and the session changing or being released.
 */
package com.branovex.android.drm;

import com.branovex.android.player.PlayerController;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;

public interface DrmEventHandler {

    void onSessionRequested(CloseableSessionManager manager, DrmConfiguration config, PlayerController player);

    void onDrmInit(DrmInitData drmInitData);

    void onSessionReleased();

    void onSessionChanged(DrmSession<FrameworkMediaCrypto> drmSession);
}
