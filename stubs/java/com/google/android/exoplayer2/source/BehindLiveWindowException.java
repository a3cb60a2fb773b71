// Stand-in for ExoPlayer 2.8's BehindLiveWindowException.
package com.google.android.exoplayer2.source;

import java.io.IOException;

/** Thrown when the playback position has fallen out of a live window. */
public final class BehindLiveWindowException extends IOException {

    public BehindLiveWindowException() {
        super();
    }
}
