// Stand-in for ExoPlayer 2.8's ExoPlayer.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

/** A player of media sources through renderers. */
public interface ExoPlayer extends Player {

    void prepare(MediaSource mediaSource);

    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

    PlayerMessage createMessage(PlayerMessage.Target target);

    /** The earliest position still held behind the playback position, in ms. */
    long getBackBufferedPosition();

    /** The duration of the content, in ms, or C.TIME_UNSET. */
    long getContentDuration();

    /** The playback position within the current period, in ms. */
    long getPositionInPeriod();
}
