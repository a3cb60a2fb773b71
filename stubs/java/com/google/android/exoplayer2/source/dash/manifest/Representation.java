// Stand-in for ExoPlayer 2.8's Representation.
package com.google.android.exoplayer2.source.dash.manifest;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

import java.util.List;

/** One encoding of an adaptation set's content. */
public class Representation {

    /** A representation split into numbered segments of a fixed duration (a SegmentTemplate). */
    public static final class MultiSegmentRepresentation extends Representation {
        private final long startNumber;
        private final long segmentDuration;
        private final long timescale;

        public MultiSegmentRepresentation(Format format, String baseUrl, List<Descriptor> essentialProperties,
                long startNumber, long segmentDuration, long timescale) {
            super(format, baseUrl, essentialProperties);
            this.startNumber = startNumber;
            this.segmentDuration = segmentDuration;
            this.timescale = timescale;
        }

        public long getFirstSegmentNum() {
            return startNumber;
        }

        /** The duration of the segment, shortened at the period's end when that is known. */
        public long getDurationUs(long segmentNum, long periodDurationUs) {
            long durationUs = segmentDuration * C.MICROS_PER_SECOND / timescale;
            if (periodDurationUs != C.TIME_UNSET) {
                long startUs = (segmentNum - startNumber) * durationUs;
                durationUs = Math.max(0, Math.min(durationUs, periodDurationUs - startUs));
            }
            return durationUs;
        }
    }

    public final Format format;
    public final String baseUrl;
    public final List<Descriptor> essentialProperties;

    public Representation(Format format, String baseUrl, List<Descriptor> essentialProperties) {
        this.format = format;
        this.baseUrl = baseUrl;
        this.essentialProperties = essentialProperties;
    }
}
