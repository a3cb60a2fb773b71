// Stand-in for the ExoPlayer 2.8 fork's ManifestFallbackException.
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Thrown when a manifest failed and its source error listener offered no replacement, so that the
 * player may restart from another manifest.
 */
public final class ManifestFallbackException extends IOException {

    /** Why the manifest failed. */
    public enum Type {
        /** The manifest could not be parsed. */
        Parsing,
        /** The live manifest restarted (its timeline went back). */
        Restarting,
        /** The manifest could not be loaded. */
        Loading
    }

    public final Type type;
    public final String manifestUrl;

    public ManifestFallbackException(Type type, String manifestUrl, String message) {
        super(message);
        this.type = type;
        this.manifestUrl = manifestUrl;
    }
}
