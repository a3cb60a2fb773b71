// Stand-in for ExoPlayer 2.8's SsMediaSource (with the fork's retry counters).
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.upstream.RetryCounter;
import com.google.android.exoplayer2.util.MimeTypes;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SmoothStreaming media: loads and parses the manifest (stream indices, quality levels, chunk
 * times) into one track group per stream index, and reloads a live manifest.
 */
public final class SsMediaSource extends BaseMediaSource {

    private static final long LIVE_RELOAD_INTERVAL_MS = 5000;

    /** Builds sources. */
    public static final class Factory {
        private final DefaultSsChunkSource.Factory chunkSourceFactory;
        private final com.google.android.exoplayer2.upstream.DataSource.Factory manifestDataSourceFactory;
        private RetryCounter manifestRetryCounter;
        private RetryCounter segmentsRetryCounter;
        private long livePresentationDelayMs = 30000;

        public Factory(DefaultSsChunkSource.Factory chunkSourceFactory,
                com.google.android.exoplayer2.upstream.DataSource.Factory manifestDataSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public Factory setManifestRetryCounter(RetryCounter retryCounter) {
            this.manifestRetryCounter = retryCounter;
            return this;
        }

        /** Kept for chunk loads, which the stand-in does not make. */
        public Factory setSegmentsRetryCounter(RetryCounter retryCounter) {
            this.segmentsRetryCounter = retryCounter;
            return this;
        }

        public Factory setLivePresentationDelayMs(long livePresentationDelayMs) {
            this.livePresentationDelayMs = livePresentationDelayMs;
            return this;
        }

        public SsMediaSource createMediaSource(Uri manifestUri, Handler eventHandler,
                MediaSourceEventListener eventListener) {
            SsMediaSource source = new SsMediaSource(manifestUri, this);
            if (eventHandler != null && eventListener != null) {
                source.addEventListener(eventHandler, eventListener);
            }
            return source;
        }
    }

    private final Uri manifestUri;
    private final Factory factory;
    private SsManifest manifest;

    private SsMediaSource(Uri manifestUri, Factory factory) {
        this.manifestUri = manifestUri;
        this.factory = factory;
    }

    @Override
    protected void prepareSourceInternal(ExoPlayer player, boolean isTopLevelSource) {
        loadManifest();
    }

    private void loadManifest() {
        startLoad(factory.manifestDataSourceFactory.createDataSource(), manifestUri, C.DATA_TYPE_MANIFEST,
                factory.manifestRetryCounter, new Parser<SsManifest>() {
                    @Override
                    public SsManifest parse(Uri uri, InputStream inputStream) throws IOException {
                        return parseManifest(uri, inputStream);
                    }
                }, new Load<SsManifest>() {
                    @Override
                    protected void onCompleted(SsManifest result) {
                        onManifestLoaded(result);
                    }
                });
    }

    private void onManifestLoaded(SsManifest newManifest) {
        if (manifest == null) {
            TrackGroup[] groups = new TrackGroup[newManifest.streamElements.length];
            for (int i = 0; i < groups.length; i++) {
                groups[i] = new TrackGroup(newManifest.streamElements[i].formats);
            }
            trackGroups = new TrackGroupArray(groups);
        }
        manifest = newManifest;
        if (!newManifest.isLive) {
            refreshSourceInfo(new SinglePeriodTimeline(newManifest.durationUs, true, false), newManifest);
            return;
        }
        long[] window = getLiveWindowUs();
        long durationUs = window[1] - window[0];
        // When the window is shorter than the presentation delay, this clamps to 0. For a 20 s
        // window and the default 30 s delay it gives 0, where ExoPlayer's SsMediaSource would
        // start at min(5 s, half the window), which is 5 s.
        long defaultPositionUs = Math.max(0, durationUs - C.msToUs(factory.livePresentationDelayMs));
        refreshSourceInfo(new SinglePeriodTimeline(C.TIME_UNSET, C.TIME_UNSET, durationUs, window[0],
                defaultPositionUs, true, true), newManifest);
        post(new Runnable() {
            @Override
            public void run() {
                loadManifest();
            }
        }, LIVE_RELOAD_INTERVAL_MS);
    }

    /** The start and end of the chunks all stream indices offer, limited to the DVR window. */
    private long[] getLiveWindowUs() {
        long startUs = Long.MIN_VALUE;
        long endUs = Long.MAX_VALUE;
        for (SsManifest.StreamElement element : manifest.streamElements) {
            if (element.chunkCount > 0) {
                // The window here is the overlap of the stream indices: the latest first-chunk
                // start and the earliest end. ExoPlayer's SsMediaSource instead takes the earliest
                // start and the latest end over all of them.
                startUs = Math.max(startUs, element.getStartTimeUs(0));
                endUs = Math.min(endUs, element.getStartTimeUs(element.chunkCount));
            }
        }
        if (startUs == Long.MIN_VALUE) {
            return new long[] {0, 0};
        }
        if (manifest.dvrWindowLengthUs > 0) {
            startUs = Math.max(startUs, endUs - manifest.dvrWindowLengthUs);
        }
        return new long[] {startUs, endUs};
    }

    @Override
    public long getLiveEdge(boolean includeLatency) {
        if (manifest == null || !manifest.isLive) {
            return C.TIME_UNSET;
        }
        long endUs = getLiveWindowUs()[1];
        return Math.max(0, endUs - (includeLatency ? C.msToUs(factory.livePresentationDelayMs) : 0));
    }

    @Override
    protected void releaseSourceInternal() {
        manifest = null;
    }

    private static SsManifest parseManifest(Uri uri, InputStream inputStream) throws IOException {
        try {
            XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
            xpp.setInput(inputStream, null);
            if (xpp.next() != XmlPullParser.START_TAG || !"SmoothStreamingMedia".equals(xpp.getName())) {
                throw new ParserException("Not a SmoothStreaming manifest");
            }
            long timescale = parseLong(xpp, "TimeScale", 10000000);
            boolean isLive = "TRUE".equalsIgnoreCase(xpp.getAttributeValue(null, "IsLive"));
            long durationUs = parseLong(xpp, "Duration", 0) * C.MICROS_PER_SECOND / timescale;
            long dvrWindowUs = parseLong(xpp, "DVRWindowLength", 0) * C.MICROS_PER_SECOND / timescale;
            List<SsManifest.StreamElement> elements = new ArrayList<>();
            while (xpp.next() != XmlPullParser.END_DOCUMENT) {
                // Only StreamIndex elements are read. Protection headers are skipped, whereas
                // ExoPlayer's parser turns them into the manifest's DRM data.
                if (xpp.getEventType() == XmlPullParser.START_TAG && "StreamIndex".equals(xpp.getName())) {
                    elements.add(parseStreamIndex(xpp, uri.toString(), timescale));
                }
            }
            return new SsManifest(isLive, isLive ? C.TIME_UNSET : durationUs, dvrWindowUs,
                    elements.toArray(new SsManifest.StreamElement[elements.size()]));
        } catch (XmlPullParserException | NumberFormatException e) {
            throw new ParserException("Malformed SmoothStreaming manifest", e);
        }
    }

    private static SsManifest.StreamElement parseStreamIndex(XmlPullParser xpp, String baseUri, long timescale)
            throws XmlPullParserException, IOException {
        String type = xpp.getAttributeValue(null, "Type");
        int trackType = "video".equals(type) ? C.TRACK_TYPE_VIDEO : "audio".equals(type) ? C.TRACK_TYPE_AUDIO
                : "text".equals(type) ? C.TRACK_TYPE_TEXT : C.TRACK_TYPE_UNKNOWN;
        String url = xpp.getAttributeValue(null, "Url");
        String language = xpp.getAttributeValue(null, "Language");
        String name = xpp.getAttributeValue(null, "Name");
        timescale = parseLong(xpp, "TimeScale", timescale);
        List<Format> formats = new ArrayList<>();
        List<Long> startTimes = new ArrayList<>();
        long nextTime = 0;
        while (!(xpp.next() == XmlPullParser.END_TAG && "StreamIndex".equals(xpp.getName()))) {
            if (xpp.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("QualityLevel".equals(xpp.getName())) {
                formats.add(parseQualityLevel(xpp, trackType, Integer.toString(formats.size()), name, language));
            } else if ("c".equals(xpp.getName())) {
                long time = parseLong(xpp, "t", nextTime);
                long duration = parseLong(xpp, "d", 0);
                long repeats = parseLong(xpp, "r", 1);
                for (int i = 0; i < repeats; i++) {
                    startTimes.add(time + i * duration);
                }
                nextTime = time + repeats * duration;
            }
        }
        startTimes.add(nextTime);
        long[] chunkStartTimes = new long[startTimes.size()];
        for (int i = 0; i < chunkStartTimes.length; i++) {
            chunkStartTimes[i] = startTimes.get(i);
        }
        return new SsManifest.StreamElement(baseUri, url, trackType, formats.toArray(new Format[formats.size()]),
                chunkStartTimes, timescale);
    }

    private static Format parseQualityLevel(XmlPullParser xpp, int trackType, String id, String name,
            String language) {
        String fourCc = String.valueOf(xpp.getAttributeValue(null, "FourCC")).toUpperCase();
        int bitrate = (int) parseLong(xpp, "Bitrate", Format.NO_VALUE);
        if (trackType == C.TRACK_TYPE_VIDEO) {
            // Any video FourCC other than H265 or HEVC becomes H.264, and any audio one other than
            // EC-3 or AC-3 becomes AAC. CodecPrivateData is not read. ExoPlayer's parser maps an
            // unknown FourCC to no MIME type and builds initialization data from CodecPrivateData.
            String mimeType = fourCc.equals("H265") || fourCc.equals("HEVC") ? MimeTypes.VIDEO_H265 : MimeTypes.VIDEO_H264;
            int width = (int) parseLong(xpp, "MaxWidth", parseLong(xpp, "Width", Format.NO_VALUE));
            int height = (int) parseLong(xpp, "MaxHeight", parseLong(xpp, "Height", Format.NO_VALUE));
            return Format.createVideoContainerFormat(id, name, MimeTypes.VIDEO_MP4, mimeType, null, bitrate, width,
                    height, Format.NO_VALUE, 0);
        } else if (trackType == C.TRACK_TYPE_AUDIO) {
            String mimeType = fourCc.equals("EC-3") ? MimeTypes.AUDIO_E_AC3
                    : fourCc.equals("AC-3") ? MimeTypes.AUDIO_AC3 : MimeTypes.AUDIO_AAC;
            return Format.createAudioContainerFormat(id, name, MimeTypes.AUDIO_MP4, mimeType, null, bitrate,
                    (int) parseLong(xpp, "Channels", Format.NO_VALUE),
                    (int) parseLong(xpp, "SamplingRate", Format.NO_VALUE), 0, language);
        }
        return Format.createTextContainerFormat(id, name, MimeTypes.APPLICATION_MP4, MimeTypes.APPLICATION_TTML, null,
                bitrate, 0, language);
    }

    private static long parseLong(XmlPullParser xpp, String name, long defaultValue) {
        String value = xpp.getAttributeValue(null, name);
        return value == null ? defaultValue : Long.parseLong(value.trim());
    }
}
