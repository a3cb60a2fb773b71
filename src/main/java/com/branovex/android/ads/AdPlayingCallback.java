package com.branovex.android.ads;

/**
 * Tells whether an ad is playing.
 */
public interface AdPlayingCallback {

    boolean isPlaying();
}
