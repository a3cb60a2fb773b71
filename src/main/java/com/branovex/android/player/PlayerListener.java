package com.branovex.android.player;

import com.branovex.android.player.exceptions.BranovexPlayerException;

/**
 * Interface that defines callbacks that are triggered while playing a content.
 */

public interface PlayerListener {

    /**
     * The event will be triggered whenever the video size changes
     *
     * @param width      the current video width
     * @param height     the current video height
     * @param pixelRatio the video pixel ratio
     */
    void onVideoSizeChanged(int width, int height, float pixelRatio);

    /**
     * Reports the position up to which media has been buffered.
     */
    void onBufferedPosition(long bufferedPosition);

    /**
     * Triggered when the player position has changed
     *
     * @param position absolute position within the timeline
     * @param duration full duration of the timeline (seekable part)
     */
    void onProgress(long position, long duration);

    /**
     * Called when a new source is loaded.
     *
     * @param info      info on the new source
     * @param positionDiscontinuity whether the current player position has jumped
     */
    void onSourceChanged(DisplayInfo info, boolean positionDiscontinuity);

    /**
     * @param ex  error informations
     */
    void onError(BranovexPlayerException ex);

    /**
     * Playback state changed
     *
     * @param state the new state
     */
    void onStateChanged(PlayerController.PlaybackState state);

    /**
     * The duration is known
     *
     * @param durationMs the duration in milliseconds
     */
    void onDurationChanged(long durationMs);

    /**
     * The player has finished playing the source
     */
    void onCompleted();

    /**
     * The player has buffered the current item fully
     */
    void onFullyBuffered();

    /**
     * The player position has changed
     *
     * @param positionMs the defined position
     */
    void onPositionChanged(long positionMs);
}
