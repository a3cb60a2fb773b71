package com.branovex.android.player;

import com.branovex.android.player.models.VideoTrackQuality;

/**
 * Listener interface for video quality changes
 */
public interface QualityListener {
    /**
     * @param currentQuality the current quality
     */
    void onQualityChanged(VideoTrackQuality currentQuality);
}
