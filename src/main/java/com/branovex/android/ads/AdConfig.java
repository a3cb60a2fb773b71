package com.branovex.android.ads;

/**
 * Ad settings of a playback, handed to the registered {@link AdProviderFactory}s.
 */
public class AdConfig {
}
