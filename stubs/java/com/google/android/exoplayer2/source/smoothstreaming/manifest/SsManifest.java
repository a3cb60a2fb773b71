// Stand-in for ExoPlayer 2.8's SsManifest.
package com.google.android.exoplayer2.source.smoothstreaming.manifest;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

import java.net.URI;

/** A parsed SmoothStreaming manifest. Times in microseconds. */
public final class SsManifest {

    /** The tracks of one StreamIndex and the start times of its chunks. */
    public static final class StreamElement {
        public final int type;
        public final Format[] formats;
        public final int chunkCount;
        private final String baseUri;
        private final String chunkTemplate;
        private final long[] chunkStartTimes;
        private final long timescale;

        public StreamElement(String baseUri, String chunkTemplate, int type, Format[] formats, long[] chunkStartTimes,
                long timescale) {
            this.baseUri = baseUri;
            this.chunkTemplate = chunkTemplate;
            this.type = type;
            this.formats = formats;
            this.chunkStartTimes = chunkStartTimes;
            // Counts one chunk fewer than there are start times, whereas ExoPlayer counts every
            // start time as a chunk and takes the last chunk's duration separately.
            this.chunkCount = chunkStartTimes.length - 1;
            this.timescale = timescale;
        }

        public long getStartTimeUs(int chunkIndex) {
            return chunkStartTimes[chunkIndex] * C.MICROS_PER_SECOND / timescale;
        }

        /** The URI of a chunk of a track, from the StreamIndex's Url template. */
        public Uri buildRequestUri(int track, int chunkIndex) {
            String bitrate = Integer.toString(formats[track].bitrate);
            String startTime = Long.toString(chunkStartTimes[chunkIndex]);
            String chunkUrl = chunkTemplate.replace("{bitrate}", bitrate).replace("{Bitrate}", bitrate)
                    .replace("{start time}", startTime).replace("{start_time}", startTime);
            return Uri.parse(URI.create(baseUri).resolve(chunkUrl.replace(" ", "%20")).toString());
        }
    }

    public final boolean isLive;
    public final long durationUs;
    public final long dvrWindowLengthUs;
    public final StreamElement[] streamElements;

    /**
     * Takes the durations already in microseconds, whereas ExoPlayer's constructor takes them in
     * manifest timescale units and converts them.
     */
    public SsManifest(boolean isLive, long durationUs, long dvrWindowLengthUs, StreamElement[] streamElements) {
        this.isLive = isLive;
        this.durationUs = durationUs;
        this.dvrWindowLengthUs = dvrWindowLengthUs;
        this.streamElements = streamElements;
    }
}
