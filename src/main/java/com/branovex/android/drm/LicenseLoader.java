package com.branovex.android.drm;

/**
 * Asynchronous loading of DRM data, such as a provisioning response.
 */
public interface LicenseLoader {

    /**
     * Receives the result of one load.
     */
    interface Callback {

        void onSuccess(Object result);

        void onError(Exception error);
    }
}
