package com.branovex.android.ads;

/**
 * Creates the ads loader for a playback.
 */
public interface AdProviderFactory {

    /**
     * @return the ads loader for the configuration, or null if this factory does not serve it
     */
    AdsLoaderWrapper createProvider(AdConfig config);
}
