// Stand-in for ExoPlayer 2.8's Tx3gDecoder.
package com.google.android.exoplayer2.text.tx3g;

import com.google.android.exoplayer2.text.SubtitleDecoder;

/** The 3GPP timed text subtitle decoder, found by class name; the stand-in's text renderer decodes nothing. */
public final class Tx3gDecoder implements SubtitleDecoder {
}
