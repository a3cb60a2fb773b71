// Stand-in for the ExoPlayer 2.8 fork's RelaxedTtmlDecoder.
package com.google.android.exoplayer2.text.ttml;

import com.google.android.exoplayer2.text.SubtitleDecoder;

/** The TTML subtitle decoder, found by class name; the stand-in's text renderer decodes nothing. */
public final class RelaxedTtmlDecoder implements SubtitleDecoder {
}
