// Stand-in for ExoPlayer 2.8's DefaultExtractorsFactory.
package com.google.android.exoplayer2.extractor;

/** Chooses the container extractors of progressive media; the stand-in extracts nothing. */
public final class DefaultExtractorsFactory {
}
