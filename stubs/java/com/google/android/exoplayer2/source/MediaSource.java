// Stand-in for ExoPlayer 2.8's MediaSource (with the fork's error listener and live edge).
package com.google.android.exoplayer2.source;

import android.os.Handler;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.RetryCounter;

import java.io.IOException;

/**
 * Media that a player prepares: it loads its manifest, then tells its timeline and manifest. The
 * stand-in has no media periods, so the tracks and their selection are asked of the source itself.
 */
public interface MediaSource {

    /** Told of a source's timeline and manifest. */
    interface SourceInfoRefreshListener {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest);
    }

    /** Identifies a period of a source. */
    final class MediaPeriodId {
        public final int periodIndex;

        public MediaPeriodId(int periodIndex) {
            this.periodIndex = periodIndex;
        }
    }

    /** Consulted when a manifest fails to load; it may offer another location to load instead. */
    interface SourceErrorListener {

        /** Where to continue after a failure. */
        final class SourceData {
            public final String url;

            public SourceData(String url) {
                this.url = url;
            }
        }

        /** Returns where to load from instead, or null to fail. */
        SourceData onError(String location, Exception error, RetryCounter retryCounter);
    }

    void addEventListener(Handler handler, MediaSourceEventListener eventListener);

    void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener);

    void maybeThrowSourceInfoRefreshError() throws IOException;

    void releaseSource(SourceInfoRefreshListener listener);

    /** The live edge as a position in the period, in microseconds, or C.TIME_UNSET. */
    long getLiveEdge(boolean includeLatency);

    /** The tracks of the prepared media; empty until the timeline is known. */
    TrackGroupArray getTrackGroups();

    /** Tells the source which of its tracks are played from positionUs on. */
    void selectTracks(TrackSelection[] selections, long positionUs);
}
