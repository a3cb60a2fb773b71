package com.branovex.android.drm;

/**
 * The list of supported DRM modes.
 */
public enum DrmType {
    /**
     * Widevine based DRM.
     */
    Widevine,
    /**
     * OMA based DRM.
     */
    Oma,
    /**
     * PlayReady based DRM.
     */
    Playready,

    /**
     * The best available DRM.
     */
    BestAvailable
}
