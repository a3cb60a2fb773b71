// Stand-in for ExoPlayer 2.8's WebvttDecoder.
package com.google.android.exoplayer2.text.webvtt;

import com.google.android.exoplayer2.text.SubtitleDecoder;

/** The WebVTT subtitle decoder, found by class name; the stand-in's text renderer decodes nothing. */
public final class WebvttDecoder implements SubtitleDecoder {
}
