// Stand-in for ExoPlayer 2.8's ExoMediaCrypto.
package com.google.android.exoplayer2.drm;

/** The crypto object of a DRM session, handed to decoders. */
public interface ExoMediaCrypto {
}
