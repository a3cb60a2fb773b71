// Stand-in for ExoPlayer 2.8's KeysExpiredException.
package com.google.android.exoplayer2.drm;

/** Thrown when the keys of a DRM session have expired. */
public final class KeysExpiredException extends Exception {
}
