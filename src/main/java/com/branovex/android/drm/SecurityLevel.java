package com.branovex.android.drm;

/**
 * Security level of a DRM system on this device, strongest first.
 */
public enum SecurityLevel {
    /**
     * Decryption and decoding in a trusted environment (Widevine L1).
     */
    SECURE_MEDIA_PATH,
    /**
     * Decryption in a trusted environment, decoding outside (Widevine L2).
     */
    ROOT_OF_TRUST,
    /**
     * Decryption in software (Widevine L3).
     */
    SOFTWARE
}
