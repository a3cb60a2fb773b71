// Stand-in for ExoPlayer 2.8's DecoderCounters.
package com.google.android.exoplayer2.decoder;

/** Counts a renderer's decoder work. */
public final class DecoderCounters {

    public int decoderInitCount;
    public int decoderReleaseCount;
    public int inputBufferCount;
    public int renderedOutputBufferCount;
    public int skippedOutputBufferCount;
    public int droppedBufferCount;

    /** Makes the counts written on the playback thread visible to the thread that reads them. */
    public synchronized void ensureUpdated() {
    }
}
