// Stand-in for ExoPlayer 2.8's AudioProcessor.
package com.google.android.exoplayer2.audio;

/** Processes audio before output; the SDK only passes an empty list of them. */
public interface AudioProcessor {
}
