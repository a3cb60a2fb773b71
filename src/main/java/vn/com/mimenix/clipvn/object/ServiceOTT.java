package vn.com.mimenix.clipvn.object;

/**
 * The OTT service the host runs as; NHAC switches to the music screens.
 */
public enum ServiceOTT {
    CLIPTV,
    NHAC
}
