// Stand-in for ExoPlayer 2.8's HlsMediaSource (with the fork's live options).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.upstream.RetryCounter;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * HLS media: loads the master playlist and the first variant's media playlist, offers the variants,
 * renditions and subtitles as track groups, and reloads a live media playlist.
 */
public final class HlsMediaSource extends BaseMediaSource {

    /** Builds sources. */
    public static final class Factory {
        private final HlsDataSourceFactory dataSourceFactory;
        private HlsPlaylistParser playlistParser = new HlsPlaylistParser();
        private RetryCounter manifestRetryCounter;
        private RetryCounter segmentsRetryCounter;
        private int liveTailSegmentIndex = 3;
        private long liveEdgeLatencyMs = C.TIME_UNSET;
        private float targetDurationCoefficient = 0.5f;
        private boolean forceTargetDurationCoefficient;

        public Factory(HlsDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** Segments are not read by the stand-in, so the extractor factory is not kept. */
        public Factory setExtractorFactory(HlsExtractorFactory extractorFactory) {
            return this;
        }

        public Factory setPlaylistParser(HlsPlaylistParser playlistParser) {
            this.playlistParser = playlistParser;
            return this;
        }

        public Factory setManifestRetryCounter(RetryCounter retryCounter) {
            this.manifestRetryCounter = retryCounter;
            return this;
        }

        /** Kept for segment loads, which the stand-in does not make. */
        public Factory setSegmentsRetryCounter(RetryCounter retryCounter) {
            this.segmentsRetryCounter = retryCounter;
            return this;
        }

        /** Without a latency, live playback starts this many segments before the playlist's end. */
        public Factory setLiveTailSegmentIndex(int liveTailSegmentIndex) {
            this.liveTailSegmentIndex = liveTailSegmentIndex;
            return this;
        }

        /** How far behind the live edge playback starts, in ms; negative for the tail segment rule. */
        public Factory setLiveEdgeLatency(long liveEdgeLatencyMs) {
            this.liveEdgeLatencyMs = liveEdgeLatencyMs < 0 ? C.TIME_UNSET : liveEdgeLatencyMs;
            return this;
        }

        /**
         * A live playlist is reloaded after its target duration, or after coefficient times that when
         * it did not change since the last load; force applies the coefficient always.
         */
        public Factory setPlaylistUpdateTargetDurationCoefficient(float coefficient, boolean force) {
            this.targetDurationCoefficient = coefficient;
            this.forceTargetDurationCoefficient = force;
            return this;
        }

        public HlsMediaSource createMediaSource(Uri playlistUri, Handler eventHandler,
                MediaSourceEventListener eventListener) {
            HlsMediaSource source = new HlsMediaSource(playlistUri, this);
            if (eventHandler != null && eventListener != null) {
                source.addEventListener(eventHandler, eventListener);
            }
            return source;
        }
    }

    private final Uri playlistUri;
    private final Factory factory;
    private HlsMasterPlaylist masterPlaylist;
    private HlsMediaPlaylist mediaPlaylist;
    private long windowStartUs;

    private HlsMediaSource(Uri playlistUri, Factory factory) {
        this.playlistUri = playlistUri;
        this.factory = factory;
    }

    @Override
    protected void prepareSourceInternal(ExoPlayer player, boolean isTopLevelSource) {
        loadPlaylist(playlistUri);
    }

    private void loadPlaylist(Uri uri) {
        startLoad(factory.dataSourceFactory.createDataSource(C.DATA_TYPE_MANIFEST), uri, C.DATA_TYPE_MANIFEST,
                factory.manifestRetryCounter, new Parser<HlsPlaylist>() {
                    @Override
                    public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
                        return factory.playlistParser.parse(uri, inputStream);
                    }
                }, new Load<HlsPlaylist>() {
                    @Override
                    protected void onCompleted(HlsPlaylist playlist) {
                        onPlaylistLoaded(playlist);
                    }
                });
    }

    private void onPlaylistLoaded(HlsPlaylist playlist) {
        if (playlist instanceof HlsMasterPlaylist) {
            masterPlaylist = (HlsMasterPlaylist) playlist;
            buildTrackGroups();
            List<HlsMasterPlaylist.HlsUrl> primary = masterPlaylist.variants.isEmpty() ? masterPlaylist.audios
                    : masterPlaylist.variants;
            if (primary.isEmpty()) {
                failSource(new IOException("The master playlist has no variant"));
                return;
            }
            loadPlaylist(Uri.parse(primary.get(0).url));
            return;
        }
        HlsMediaPlaylist newPlaylist = (HlsMediaPlaylist) playlist;
        if (masterPlaylist == null) {
            // A media playlist loaded on its own gets a one-variant master with an H.264 video
            // sample type here, whereas ExoPlayer's single-variant master playlist leaves the
            // sample type and codecs unset; because the type is video and the codecs are null,
            // buildTrackGroups then also adds an AAC audio group.
            Format format = Format.createVideoContainerFormat("0", null, MimeTypes.APPLICATION_M3U8,
                    MimeTypes.VIDEO_H264, null, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, 0);
            masterPlaylist = new HlsMasterPlaylist(newPlaylist.baseUri,
                    Collections.singletonList(new HlsMasterPlaylist.HlsUrl(newPlaylist.baseUri, format)),
                    Collections.<HlsMasterPlaylist.HlsUrl>emptyList(), Collections.<HlsMasterPlaylist.HlsUrl>emptyList());
            buildTrackGroups();
        }
        boolean changed = mediaPlaylist == null || newPlaylist.mediaSequence != mediaPlaylist.mediaSequence
                || newPlaylist.segmentDurationsUs.size() != mediaPlaylist.segmentDurationsUs.size();
        if (mediaPlaylist != null) {
            // Segments that left the window move its start along the period.
            long removed = newPlaylist.mediaSequence - mediaPlaylist.mediaSequence;
            for (int i = 0; i < removed && i < mediaPlaylist.segmentDurationsUs.size(); i++) {
                windowStartUs += mediaPlaylist.segmentDurationsUs.get(i);
            }
        }
        mediaPlaylist = newPlaylist;
        if (newPlaylist.hasEndTag) {
            refreshSourceInfo(new SinglePeriodTimeline(newPlaylist.durationUs, true, false),
                    new HlsManifest(masterPlaylist, newPlaylist));
            return;
        }
        long defaultPositionUs = Math.max(0, newPlaylist.durationUs - getLatencyUs());
        refreshSourceInfo(new SinglePeriodTimeline(C.TIME_UNSET, C.TIME_UNSET, newPlaylist.durationUs, windowStartUs,
                defaultPositionUs, true, true), new HlsManifest(masterPlaylist, newPlaylist));
        long targetDurationUs = newPlaylist.targetDurationUs != C.TIME_UNSET ? newPlaylist.targetDurationUs
                : C.MICROS_PER_SECOND;
        float coefficient = changed && !factory.forceTargetDurationCoefficient ? 1f : factory.targetDurationCoefficient;
        final Uri mediaUri = Uri.parse(newPlaylist.baseUri);
        post(new Runnable() {
            @Override
            public void run() {
                loadPlaylist(mediaUri);
            }
        }, Math.max(100, (long) (C.usToMs(targetDurationUs) * coefficient)));
    }

    /** The distance of the live start position from the live edge. */
    private long getLatencyUs() {
        if (factory.liveEdgeLatencyMs != C.TIME_UNSET) {
            return C.msToUs(factory.liveEdgeLatencyMs);
        }
        List<Long> durations = mediaPlaylist.segmentDurationsUs;
        long latencyUs = 0;
        for (int i = Math.max(0, durations.size() - factory.liveTailSegmentIndex); i < durations.size(); i++) {
            latencyUs += durations.get(i);
        }
        return latencyUs;
    }

    /** Video variants, audio-only variants, muxed or rendition audio, then subtitles. */
    private void buildTrackGroups() {
        List<Format> videoVariants = new ArrayList<>();
        List<Format> audioVariants = new ArrayList<>();
        String muxedAudioCodec = null;
        boolean muxedAudio = false;
        for (HlsMasterPlaylist.HlsUrl variant : masterPlaylist.variants) {
            if (MimeTypes.isVideo(variant.format.sampleMimeType)) {
                videoVariants.add(variant.format);
                String codecs = variant.format.codecs;
                muxedAudio |= codecs == null || MimeTypes.getAudioMediaMimeType(codecs) != null;
                if (codecs != null && muxedAudioCodec == null) {
                    for (String codec : codecs.split(",")) {
                        muxedAudioCodec = MimeTypes.isAudio(MimeTypes.getMediaMimeType(codec)) ? codec.trim() : muxedAudioCodec;
                    }
                }
            } else {
                audioVariants.add(variant.format);
            }
        }
        List<TrackGroup> groups = new ArrayList<>();
        if (!videoVariants.isEmpty()) {
            groups.add(new TrackGroup(videoVariants.toArray(new Format[videoVariants.size()])));
        }
        if (!audioVariants.isEmpty()) {
            groups.add(new TrackGroup(audioVariants.toArray(new Format[audioVariants.size()])));
        }
        if (masterPlaylist.audios.isEmpty() && muxedAudio) {
            String mimeType = muxedAudioCodec == null ? MimeTypes.AUDIO_AAC : MimeTypes.getMediaMimeType(muxedAudioCodec);
            groups.add(new TrackGroup(Format.createAudioContainerFormat("audio", null, MimeTypes.APPLICATION_M3U8,
                    mimeType, muxedAudioCodec, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, 0, null)));
        }
        for (HlsMasterPlaylist.HlsUrl audio : masterPlaylist.audios) {
            groups.add(new TrackGroup(audio.format));
        }
        for (HlsMasterPlaylist.HlsUrl subtitle : masterPlaylist.subtitles) {
            groups.add(new TrackGroup(subtitle.format));
        }
        trackGroups = new TrackGroupArray(groups.toArray(new TrackGroup[groups.size()]));
    }

    @Override
    public long getLiveEdge(boolean includeLatency) {
        if (mediaPlaylist == null || mediaPlaylist.hasEndTag) {
            return C.TIME_UNSET;
        }
        return windowStartUs + mediaPlaylist.durationUs - (includeLatency ? getLatencyUs() : 0);
    }

    @Override
    protected void releaseSourceInternal() {
        masterPlaylist = null;
        mediaPlaylist = null;
        windowStartUs = 0;
    }
}
