// Stand-in for ExoPlayer 2.8's ClippingMediaSource.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.io.IOException;

/** Plays [startUs, endUs) of another source; an end of C.TIME_END_OF_SOURCE keeps its end. */
public final class ClippingMediaSource extends BaseMediaSource implements MediaSource.SourceInfoRefreshListener {

    private final MediaSource mediaSource;
    private final long startUs;
    private final long endUs;

    public ClippingMediaSource(MediaSource mediaSource, long startPositionUs, long endPositionUs) {
        this.mediaSource = mediaSource;
        this.startUs = startPositionUs;
        this.endUs = endPositionUs;
    }

    @Override
    protected void prepareSourceInternal(ExoPlayer player, boolean isTopLevelSource) {
        mediaSource.prepareSource(player, false, this);
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
        Timeline.Window window = timeline.getWindow(0, new Timeline.Window());
        long end = endUs == C.TIME_END_OF_SOURCE ? window.durationUs
                : window.durationUs == C.TIME_UNSET ? endUs : Math.min(endUs, window.durationUs);
        // A start past the end is clamped to the end, giving an empty window, where ExoPlayer
        // fails the source with an IllegalClippingException.
        long start = Math.min(startUs, end == C.TIME_UNSET ? startUs : end);
        refreshSourceInfo(new SinglePeriodTimeline(window.presentationStartTimeMs, window.windowStartTimeMs,
                end == C.TIME_UNSET ? C.TIME_UNSET : end - start, window.positionInFirstPeriodUs + start, 0,
                window.isSeekable, window.isDynamic), manifest);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        mediaSource.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return mediaSource.getTrackGroups();
    }

    @Override
    public void selectTracks(TrackSelection[] selections, long positionUs) {
        mediaSource.selectTracks(selections, positionUs + startUs);
    }

    @Override
    public long getLiveEdge(boolean includeLatency) {
        return mediaSource.getLiveEdge(includeLatency);
    }

    @Override
    protected void releaseSourceInternal() {
        mediaSource.releaseSource(this);
    }
}
