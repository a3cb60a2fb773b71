/*
 * Builds Widevine DRM renderers: supports accepts audio tracks whose fallbackDrmType is Widevine
 * and video tracks whose drmType is Widevine, when the device supports Widevine and a
 * configuration is given. createDrmSessionManager chooses between one session manager per track
 * and one shared manager cached in sessionManager.
 */
package com.branovex.android.player;

import android.os.Build;

import com.branovex.utils.Logger;
import com.branovex.android.PlayerSDK;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmResolver;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmType;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

class WidevineTrackBuilder extends BaseRendererFactory {

    /**
     * Shared manager; in single-session mode every call after the first returns it, in
     * multi-session mode each call replaces it.
     */
    DrmSessionManager sessionManager = null;

    @Override
    public boolean supports(BuilderFactory.TrackType type, DrmConfiguration config) {
        if (type != BuilderFactory.TrackType.Audio && type != BuilderFactory.TrackType.Video)
            return false;

        if (!DrmResolver.isSupported(DrmType.Widevine))
            return false;
        if (config == null) {
            return false;
        }

        if (type == BuilderFactory.TrackType.Audio) {
            return config.fallbackDrmType == DrmType.Widevine;
        } else {
            return config.drmType == DrmType.Widevine;
        }
    }

    @Override
    protected DrmSessionManager createDrmSessionManager(PlayerController player, DrmConfiguration drmConfiguration, BuilderFactory.TrackType type) throws BranovexPlayerException {
        // Requires API level 18, JELLY_BEAN_MR2.
        checkApiLevel(Build.VERSION_CODES.JELLY_BEAN_MR2);
        try {
            DrmTodayConfiguration drmTodayConfiguration = drmConfiguration != null && drmConfiguration instanceof DrmTodayConfiguration ? (DrmTodayConfiguration) drmConfiguration : null;

            boolean useMultiSession = true;
            if (drmTodayConfiguration != null) {
                // An asset ID selects single-session mode; without one each track gets its own
                // session. Configurations of other types keep multi-session.
                useMultiSession = (drmTodayConfiguration.assetId == null || drmTodayConfiguration.assetId.isEmpty());
                if (useMultiSession) {
                    Logger.warn("WidevineTrackBuilder", "Please consider specifying the assetID also for Widevine playback. Only one Key request will be required in that case and you can mix multiple keys (SD/HD) in a representation set.");
                }
            }
            if (PlayerSDK.FORCE_SINGLE_DRM_SESSION) {
                Logger.info("WidevineTrackBuilder", "Forcing single DRM session");
                useMultiSession = false;
            }
            // Example: with an asset ID, the video call creates the manager with TrackType.Other
            // and the audio call reuses it; without one, video and audio each get a new manager
            // built for their own type.
            if (useMultiSession || sessionManager == null) {

                sessionManager = DrmSessionManager2.createWidevineManager(player, drmConfiguration, useMultiSession ? type : BuilderFactory.TrackType.Other);
                if (useMultiSession) {
                    Logger.info("WidevineTrackBuilder", "Using multiple DRM Sessions. One for each track.");
                } else {
                    Logger.info("WidevineTrackBuilder", "Using a single DRM Sessions for all tracks.");
                }
            }
            return sessionManager;
        } catch (UnsupportedDrmException e) {
            // Wraps a device without usable Widevine support in the player's own exception type.
            throw new BranovexPlayerException(2, 13, null, e);
        }
    }

    @Override
    public boolean isPreferred() {
        return true;
    }
}
