// Stand-in for ExoPlayer 2.8's Mp4WebvttDecoder.
package com.google.android.exoplayer2.text.webvtt;

import com.google.android.exoplayer2.text.SubtitleDecoder;

/** The MP4 embedded WebVTT subtitle decoder, found by class name; the stand-in's text renderer decodes nothing. */
public final class Mp4WebvttDecoder implements SubtitleDecoder {
}
