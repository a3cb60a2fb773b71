/*
 * Starts a new thread for each call. The thread fetches a provisioning request from MediaDrm,
 * executes it through the MediaDrmCallback and reports the response or the failure to the result
 * callback. The method returns at once, and the result callback runs on the worker thread, not on
 * the caller's.
 */
package com.branovex.android.drm;

import com.branovex.utils.Logger;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;

import java.util.UUID;

/**
 * Runs a device provisioning request off the calling thread and reports the server response, which
 * the caller hands to MediaDrm.
 */
public final class ProvisioningHelper {

    private ProvisioningHelper() {
    }

    public static void requestProvisioning(final UUID uuid, final MediaDrmWrapper mediaDrm,
                                           final MediaDrmCallback callback, final LicenseLoader.Callback resultCallback) {
        new Thread("DRM-Provisioning") {
            @Override
            public void run() {
                try {
                    ExoMediaDrm.ProvisionRequest request = mediaDrm.getProvisionRequest();
                    Logger.info("ProvisioningHelper", "Requesting device provisioning");
                    // An exception thrown inside onSuccess is caught below, so onError can follow
                    // a success call.
                    resultCallback.onSuccess(callback.executeProvisionRequest(uuid, request));
                } catch (Exception e) {
                    Logger.error("ProvisioningHelper", "Provisioning failed: " + e.getMessage(), e);
                    resultCallback.onError(e);
                }
            }
        }.start();
    }
}
