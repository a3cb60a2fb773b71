package com.branovex.android.network;

/**
 * Sees, and may replace, the responses of DRM requests.
 */
public interface ResponseInterceptor {

    /**
     * @return the response to use from now on, the given one if nothing changes
     */
    NetworkResponse intercept(NetworkResponse response);
}
