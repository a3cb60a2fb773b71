package com.branovex.android.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ad provider factories of the SDK, asked in order for an ads loader. None is registered by
 * default, so content plays without ads.
 */
public final class AdProviderRegistry {

    private static final List<AdProviderFactory> factories = new ArrayList<>();

    private AdProviderRegistry() {
    }

    public static List<AdProviderFactory> getFactories() {
        return Collections.unmodifiableList(factories);
    }
}
