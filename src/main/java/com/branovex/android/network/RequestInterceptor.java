package com.branovex.android.network;

/**
 * Changes the URI and headers of outgoing manifest, segment and DRM requests.
 */
public interface RequestInterceptor {

    /**
     * Called before the request is sent. Changes are made on the given modifier, which is also
     * returned.
     */
    DataSpecModifier intercept(DataSpecModifier request);
}
