/*
 * Extends the ExoPlayer DRM callback with scheme UUIDs, a request timeout getter and a reset hook.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.drm.MediaDrmCallback;

import java.util.List;
import java.util.UUID;

interface ExtendedDrmCallback extends MediaDrmCallback {
    List<UUID> getUuids();

    long getRequestTimeoutMs();

    void reset();
}
