// Stand-in for ExoPlayer 2.8's AudioAttributes.
package com.google.android.exoplayer2.audio;

/** Attributes of the audio being played; the SDK only passes them on to a sink. */
public final class AudioAttributes {
}
