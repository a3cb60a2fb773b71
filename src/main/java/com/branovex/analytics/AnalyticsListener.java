package com.branovex.analytics;

import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerFeatureProvider;

/**
 * Listener for analytics events.
 */
public interface AnalyticsListener extends PlayerFeatureProvider.PlayerFeature {

    /**
     * The interface extends the player feature contract, so implementations also receive the
     * attach, configure and restore callbacks.
     */
    void onEvent(PlayerController controller, AnalyticsMetaData metaData);

    void onPause();

    void onResume();

    void stop();

    void onVideoSize(int width, int height, int segmentId);

    void onPosition(long pts);

    void onStart();

    void onSeekStarted(long position);

    /**
     * The player has processed the seek.
     */
    void onSeekProcessed();

    /**
     * Playback continues after the seek.
     */
    void onSeekCompleted();

    void onAdStarted(int adPosition, int adCount, String adId);

    void onAdCompleted();
}
