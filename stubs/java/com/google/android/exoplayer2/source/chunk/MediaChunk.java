// Stand-in for ExoPlayer 2.8's MediaChunk.
package com.google.android.exoplayer2.source.chunk;

import com.google.android.exoplayer2.Format;

/** A loaded piece of media of one format, spanning [startTimeUs, endTimeUs). */
public abstract class MediaChunk {

    public final Format trackFormat;
    public final long startTimeUs;
    public final long endTimeUs;

    protected MediaChunk(Format trackFormat, long startTimeUs, long endTimeUs) {
        this.trackFormat = trackFormat;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
