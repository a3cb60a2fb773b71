// Stand-in for ExoPlayer 2.8's MediaDrmCallback.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

/** Sends a DRM system's provisioning and key requests to their servers. */
public interface MediaDrmCallback {

    byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws Exception;

    byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception;
}
