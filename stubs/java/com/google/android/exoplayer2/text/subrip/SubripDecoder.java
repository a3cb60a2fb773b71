// Stand-in for ExoPlayer 2.8's SubripDecoder.
package com.google.android.exoplayer2.text.subrip;

import com.google.android.exoplayer2.text.SubtitleDecoder;

/** The SubRip subtitle decoder, found by class name; the stand-in's text renderer decodes nothing. */
public final class SubripDecoder implements SubtitleDecoder {
}
