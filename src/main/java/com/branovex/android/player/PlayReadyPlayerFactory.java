/*
 * Renderer factory that accepts audio and video tracks for PlayReady content, builds their DRM
 * session managers, and reports itself as preferred.
 */
package com.branovex.android.player;

import android.os.Build;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmResolver;
import com.branovex.android.drm.DrmType;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

class PlayReadyPlayerFactory extends BaseRendererFactory {


  @Override
  public boolean supports(BuilderFactory.TrackType trackType, DrmConfiguration drmConfiguration) {
    // Only audio|video
    if (trackType != BuilderFactory.TrackType.Audio && trackType != BuilderFactory.TrackType.Video) {
      return false;
    }
    // PlayReady is available
    if (!DrmResolver.isSupported(DrmType.Playready)) {
      return false;
    }
    if (drmConfiguration == null) {
      return false;
    }
    // Audio is matched against the fallback DRM type and video against the primary type. A
    // configuration with drmType PlayReady and a different fallbackDrmType therefore supports
    // video here but not audio.
    if (trackType == BuilderFactory.TrackType.Audio) {
      return drmConfiguration.fallbackDrmType == DrmType.Playready;
    }
    return drmConfiguration.drmType == DrmType.Playready;
  }

  @Override
  protected DrmSessionManager createDrmSessionManager(PlayerController controller, DrmConfiguration config, BuilderFactory.TrackType type) throws BranovexPlayerException {
    // The API level is checked before the manager is created. An UnsupportedDrmException becomes a
    // BranovexPlayerException with codes 2 and 13 and no message.
    checkApiLevel(Build.VERSION_CODES.JELLY_BEAN_MR2);
    try {
      return DrmSessionManager2.createPlayReadyManager(controller, config, type);
    } catch (UnsupportedDrmException e) {
      throw new BranovexPlayerException(2, 13, null, e);
    }
  }

  @Override
  public boolean isPreferred() {
    return true;
  }
}
