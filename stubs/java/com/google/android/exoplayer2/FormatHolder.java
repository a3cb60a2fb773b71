// Stand-in for ExoPlayer 2.8's FormatHolder.
package com.google.android.exoplayer2;

/** Receives a format read from a sample stream. */
public final class FormatHolder {

    public Format format;
}
