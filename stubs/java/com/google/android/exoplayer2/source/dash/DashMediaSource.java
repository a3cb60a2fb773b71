// Stand-in for ExoPlayer 2.8's DashMediaSource (with the fork's factory options).
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ManifestFallbackException;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.RetryCounter;
import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.io.InputStream;

/**
 * DASH media: loads and parses the MPD, offers one track group per adaptation set of the first
 * period, and reloads a live MPD at its update period. Times from the wall clock.
 */
public final class DashMediaSource extends BaseMediaSource {

    /** The presentation delay of live streams whose MPD suggests none. */
    public static final long DEFAULT_LIVE_PRESENTATION_DELAY_MS = 30000;

    /** Builds sources. */
    public static final class Factory {
        private final DefaultDashChunkSource.Factory chunkSourceFactory;
        private final DataSource.Factory manifestDataSourceFactory;
        // Segments are not loaded, so the segment options are only kept.
        private final boolean snapToSegmentStart;
        private final long timesyncSafetyMs;
        private DashManifestParser manifestParser;
        private RetryCounter manifestRetryCounter;
        private RetryCounter segmentsRetryCounter;
        private SourceErrorListener sourceErrorListener;
        private long livePresentationDelayMs = C.TIME_UNSET;
        private UtcTimingElement customUtcTimingElement;
        private boolean forceCustomUtcTiming;

        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory,
                boolean snapToSegmentStart, long timesyncSafetyMs) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
            this.snapToSegmentStart = snapToSegmentStart;
            this.timesyncSafetyMs = timesyncSafetyMs;
        }

        public Factory setManifestParser(DashManifestParser manifestParser) {
            this.manifestParser = manifestParser;
            return this;
        }

        public Factory setManifestRetryCounter(RetryCounter retryCounter) {
            this.manifestRetryCounter = retryCounter;
            return this;
        }

        public Factory setSegmentsRetryCounter(RetryCounter retryCounter) {
            this.segmentsRetryCounter = retryCounter;
            return this;
        }

        public Factory setSourceErrorListener(SourceErrorListener sourceErrorListener) {
            this.sourceErrorListener = sourceErrorListener;
            return this;
        }

        /** A negative delay keeps the MPD's suggestion. */
        public Factory setLivePresentationDelayMs(long livePresentationDelayMs) {
            this.livePresentationDelayMs = livePresentationDelayMs < 0 ? C.TIME_UNSET : livePresentationDelayMs;
            return this;
        }

        /** Timing element used when the MPD has none, or always when force is set. */
        public Factory setCustomUTCTimingElement(UtcTimingElement utcTimingElement, boolean force) {
            this.customUtcTimingElement = utcTimingElement;
            this.forceCustomUtcTiming = force;
            return this;
        }

        public DashMediaSource createMediaSource(Uri manifestUri) {
            return new DashMediaSource(manifestUri, this);
        }
    }

    private final Uri initialUri;
    private final Factory factory;
    private final DashManifestParser manifestParser;
    private Uri manifestUri;
    private DashManifest manifest;
    /** Server time minus device time, from a direct UTCTiming element; 0 otherwise. */
    private long clockOffsetMs;

    private DashMediaSource(Uri manifestUri, Factory factory) {
        this.initialUri = manifestUri;
        this.factory = factory;
        this.manifestParser = factory.manifestParser != null ? factory.manifestParser : new DashManifestParser();
    }

    @Override
    protected void prepareSourceInternal(ExoPlayer player, boolean isTopLevelSource) {
        manifestUri = initialUri;
        loadManifest();
    }

    private void loadManifest() {
        startLoad(factory.manifestDataSourceFactory.createDataSource(), manifestUri, C.DATA_TYPE_MANIFEST,
                factory.manifestRetryCounter, new Parser<DashManifest>() {
                    @Override
                    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
                        return manifestParser.parse(uri, inputStream);
                    }
                }, new Load<DashManifest>() {
                    @Override
                    protected void onCompleted(DashManifest result) {
                        onManifestLoaded(result);
                    }

                    @Override
                    protected void onError(IOException error) {
                        onManifestError(error);
                    }
                });
    }

    /**
     * A failed MPD is offered to the source error listener, which may name another location. If it
     * names none, the failure becomes a ManifestFallbackException so the player may restart.
     */
    private void onManifestError(IOException error) {
        SourceErrorListener listener = factory.sourceErrorListener;
        if (listener == null) {
            failSource(error);
            return;
        }
        SourceErrorListener.SourceData sourceData = listener.onError(manifestUri.toString(), error,
                factory.manifestRetryCounter);
        if (sourceData != null && sourceData.url != null) {
            manifestUri = Uri.parse(sourceData.url);
            loadManifest();
            return;
        }
        ManifestFallbackException.Type type = error instanceof ParserException ? ManifestFallbackException.Type.Parsing
                : ManifestFallbackException.Type.Loading;
        failSource(new ManifestFallbackException(type, manifestUri.toString(), error.getMessage()));
    }

    private void onManifestLoaded(DashManifest newManifest) {
        if (manifest != null && newManifest.availabilityStartTimeMs != manifest.availabilityStartTimeMs) {
            failSource(new ManifestFallbackException(ManifestFallbackException.Type.Restarting,
                    manifestUri.toString(), "The live presentation restarted"));
            return;
        }
        boolean first = manifest == null;
        manifest = newManifest;
        UtcTimingElement utcTiming = factory.forceCustomUtcTiming || newManifest.utcTiming == null
                ? factory.customUtcTimingElement : newManifest.utcTiming;
        // Only a direct UTCTiming scheme is read, from the element's value; ExoPlayer also
        // resolves http-iso and http-xsdate schemes by loading the server time, while here they
        // leave the clock offset as it was.
        if (utcTiming != null && utcTiming.schemeIdUri != null && utcTiming.schemeIdUri.startsWith("urn:mpeg:dash:utc:direct:")) {
            try {
                clockOffsetMs = DashManifestParser.parseDateTime(utcTiming.value) - System.currentTimeMillis();
            } catch (ParserException e) {
                clockOffsetMs = 0;
            }
        }
        // Each adaptation set of the first period becomes one group, built only from the first
        // MPD; ExoPlayer builds groups in each media period, joins adaptation sets linked by a
        // switching property and adds groups for embedded event message and CEA-608 tracks.
        if (first) {
            TrackGroup[] groups = new TrackGroup[newManifest.getPeriod(0).adaptationSets.size()];
            for (int i = 0; i < groups.length; i++) {
                AdaptationSet set = newManifest.getPeriod(0).adaptationSets.get(i);
                boolean playable = set.type == C.TRACK_TYPE_VIDEO || set.type == C.TRACK_TYPE_AUDIO
                        || set.type == C.TRACK_TYPE_TEXT;
                Format[] formats = new Format[playable ? set.representations.size() : 0];
                for (int j = 0; j < formats.length; j++) {
                    formats[j] = set.representations.get(j).format;
                }
                groups[i] = new TrackGroup(formats);
            }
            trackGroups = new TrackGroupArray(groups);
        }
        // Later updates are loaded from manifestUri again even when the MPD has a Location
        // element; ExoPlayer switches its manifest URI to that location.
        refreshSourceInfo(buildTimeline(), newManifest);
        if (newManifest.dynamic && newManifest.minUpdatePeriodMs != C.TIME_UNSET) {
            post(new Runnable() {
                @Override
                public void run() {
                    loadManifest();
                }
            }, Math.max(newManifest.minUpdatePeriodMs, 1000));
        }
    }

    private long getPresentationDelayMs() {
        if (factory.livePresentationDelayMs != C.TIME_UNSET) {
            return factory.livePresentationDelayMs;
        }
        return manifest.suggestedPresentationDelayMs != C.TIME_UNSET ? manifest.suggestedPresentationDelayMs
                : DEFAULT_LIVE_PRESENTATION_DELAY_MS;
    }

    /** The live edge as a position in the first period, in ms, less the timesync safety margin. */
    private long getLiveEdgeInPeriodMs() {
        long availabilityStartMs = manifest.availabilityStartTimeMs == C.TIME_UNSET ? 0
                : manifest.availabilityStartTimeMs;
        return System.currentTimeMillis() + clockOffsetMs - availabilityStartMs - manifest.getPeriod(0).startMs
                - factory.timesyncSafetyMs;
    }

    /**
     * Only the first MPD period is timed, giving one window over one period; ExoPlayer's DASH
     * timeline has one period for each MPD period.
     */
    private SinglePeriodTimeline buildTimeline() {
        if (!manifest.dynamic) {
            return new SinglePeriodTimeline(C.msToUs(manifest.durationMs), true, false);
        }
        long liveEdgeMs = Math.max(0, getLiveEdgeInPeriodMs());
        long windowStartMs = manifest.timeShiftBufferDepthMs == C.TIME_UNSET ? 0
                : Math.max(0, liveEdgeMs - manifest.timeShiftBufferDepthMs);
        long windowDurationMs = liveEdgeMs - windowStartMs;
        long defaultPositionMs = Math.max(0, windowDurationMs - getPresentationDelayMs());
        long availabilityStartMs = manifest.availabilityStartTimeMs == C.TIME_UNSET ? 0
                : manifest.availabilityStartTimeMs;
        return new SinglePeriodTimeline(availabilityStartMs,
                availabilityStartMs + manifest.getPeriod(0).startMs + windowStartMs, C.msToUs(windowDurationMs),
                C.msToUs(windowStartMs), C.msToUs(defaultPositionMs), true, true);
    }

    @Override
    public long getLiveEdge(boolean includeLatency) {
        if (manifest == null || !manifest.dynamic) {
            return C.TIME_UNSET;
        }
        long edgeMs = getLiveEdgeInPeriodMs() - (includeLatency ? getPresentationDelayMs() : 0);
        return C.msToUs(Math.max(0, edgeMs));
    }

    @Override
    protected void releaseSourceInternal() {
        manifest = null;
        clockOffsetMs = 0;
    }
}
