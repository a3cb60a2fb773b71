package com.branovex.android.ads;

import com.google.android.exoplayer2.source.ads.AdsLoader;

/**
 * An ExoPlayer ads loader that also reports the ad it is playing.
 */
public interface AdsLoaderWrapper extends AdsLoader {

    /**
     * @return the ad that is playing, or null
     */
    AdInfo getCurrentAd();
}
