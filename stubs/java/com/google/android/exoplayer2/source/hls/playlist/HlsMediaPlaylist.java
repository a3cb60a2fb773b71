// Stand-in for ExoPlayer 2.8's HlsMediaPlaylist.
package com.google.android.exoplayer2.source.hls.playlist;

import java.util.List;

/** The segments of a media playlist; times in microseconds. */
public final class HlsMediaPlaylist extends HlsPlaylist {

    public final long mediaSequence;
    public final long targetDurationUs;
    public final boolean hasEndTag;
    /** The duration of each segment, in order. */
    public final List<Long> segmentDurationsUs;
    public final long durationUs;

    public HlsMediaPlaylist(String baseUri, long mediaSequence, long targetDurationUs, boolean hasEndTag,
            List<Long> segmentDurationsUs) {
        super(baseUri);
        this.mediaSequence = mediaSequence;
        this.targetDurationUs = targetDurationUs;
        this.hasEndTag = hasEndTag;
        this.segmentDurationsUs = segmentDurationsUs;
        long duration = 0;
        for (long segmentDurationUs : segmentDurationsUs) {
            duration += segmentDurationUs;
        }
        this.durationUs = duration;
    }
}
