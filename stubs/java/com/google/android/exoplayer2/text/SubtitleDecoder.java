// Stand-in for ExoPlayer 2.8's SubtitleDecoder.
package com.google.android.exoplayer2.text;

/** Decodes subtitle samples into cues. The stand-in's text renderer decodes nothing, so no member is called. */
public interface SubtitleDecoder {
}
