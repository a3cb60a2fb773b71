// Stand-in for ExoPlayer 2.8's RendererCapabilities.
package com.google.android.exoplayer2;

/** What a renderer can play; supportsFormat answers a mix of the flags below. */
public interface RendererCapabilities {

    int FORMAT_SUPPORT_MASK = 0b111;
    int FORMAT_HANDLED = 0b100;
    int FORMAT_EXCEEDS_CAPABILITIES = 0b011;
    int FORMAT_UNSUPPORTED_DRM = 0b010;
    int FORMAT_UNSUPPORTED_SUBTYPE = 0b001;
    int FORMAT_UNSUPPORTED_TYPE = 0b000;

    int ADAPTIVE_SEAMLESS = 0b10000;
    int ADAPTIVE_NOT_SEAMLESS = 0b01000;
    int ADAPTIVE_NOT_SUPPORTED = 0b00000;

    int TUNNELING_SUPPORT_MASK = 0b100000;
    int TUNNELING_SUPPORTED = 0b100000;
    int TUNNELING_NOT_SUPPORTED = 0b000000;

    int getTrackType();

    int supportsFormat(Format format) throws ExoPlaybackException;

    int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException;
}
