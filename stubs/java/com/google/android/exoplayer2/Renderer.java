// Stand-in for ExoPlayer 2.8's Renderer.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.util.MediaClock;

/** Renders the samples of one track type. States: disabled, enabled and started. */
public interface Renderer extends PlayerMessage.Target {

    int STATE_DISABLED = 0;
    int STATE_ENABLED = 1;
    int STATE_STARTED = 2;

    int getTrackType();

    RendererCapabilities getCapabilities();

    void setIndex(int index);

    MediaClock getMediaClock();

    int getState();

    void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs,
            boolean joining, long offsetUs) throws ExoPlaybackException;

    void start() throws ExoPlaybackException;

    void replaceStream(Format[] formats, SampleStream stream, long offsetUs) throws ExoPlaybackException;

    SampleStream getStream();

    /**
     * The library's Renderer also declares setCurrentStreamFinal, isCurrentStreamFinal and
     * maybeThrowStreamError; this stub does not.
     */
    boolean hasReadStreamToEnd();

    void resetPosition(long positionUs) throws ExoPlaybackException;

    void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

    boolean isReady();

    boolean isEnded();

    void stop() throws ExoPlaybackException;

    void disable();
}
