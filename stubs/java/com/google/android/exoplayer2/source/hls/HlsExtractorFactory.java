// Stand-in for ExoPlayer 2.8's HlsExtractorFactory.
package com.google.android.exoplayer2.source.hls;

/** Chooses the extractors of HLS segments; the stand-in reads no segments. */
public interface HlsExtractorFactory {

    HlsExtractorFactory DEFAULT = new HlsExtractorFactory() {
    };
}
