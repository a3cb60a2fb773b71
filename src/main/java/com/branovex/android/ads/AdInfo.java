package com.branovex.android.ads;

/**
 * The ad that is playing.
 */
public class AdInfo {

    /**
     * Position of the ad within its ad break, starting at 1.
     */
    public final int adPosition;
    /**
     * Number of ads in the ad break.
     */
    public final int adCount;
    public final String adId;
    /**
     * Duration of the ad in milliseconds.
     */
    public final long duration;

    public AdInfo(int adPosition, int adCount, String adId, long duration) {
        this.adPosition = adPosition;
        this.adCount = adCount;
        this.adId = adId;
        this.duration = duration;
    }
}
