// Stand-in for ExoPlayer 2.8's HlsPlaylist.
package com.google.android.exoplayer2.source.hls.playlist;

/** A master or media playlist, with the URI it was loaded from. */
public abstract class HlsPlaylist {

    public final String baseUri;

    protected HlsPlaylist(String baseUri) {
        this.baseUri = baseUri;
    }
}
