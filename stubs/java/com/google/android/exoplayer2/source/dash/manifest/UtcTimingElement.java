// Stand-in for ExoPlayer 2.8's UtcTimingElement.
package com.google.android.exoplayer2.source.dash.manifest;

/** A DASH UTCTiming element: how to learn the server's time. */
public final class UtcTimingElement {

    public final String schemeIdUri;
    public final String value;

    public UtcTimingElement(String schemeIdUri, String value) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
    }
}
