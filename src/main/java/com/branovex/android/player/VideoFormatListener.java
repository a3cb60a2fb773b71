package com.branovex.android.player;

import com.branovex.android.player.models.VideoTrackQuality;
import com.google.android.exoplayer2.Format;

/**
 * Listens to video track selection changes.
 */
public interface VideoFormatListener {
    /**
     * Called if a video track has been selected to be played
     * @param format the selected video format.
     * @param trackIndex Index of the video track.
     * @param positionUs current media time
     */
    void onVideoTrackSelected(Format format, int trackIndex, long positionUs);

    /**
     * Called if the quality of a video track has been changed
     * @param format the selected video format
     * @param trackIndex Index of the video track.
     * @param positionUs current media time
     * @param quality quality of the video track
     */
    void onVideoTrackQualitySelected(Format format, int trackIndex, long positionUs, VideoTrackQuality quality);
}
