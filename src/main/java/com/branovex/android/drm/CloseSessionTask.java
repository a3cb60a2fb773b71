/*
 * Runnable that closes one DRM session by calling closeSession on its MediaDrmWrapper, used by
 * closeSessionAsync.
 */
package com.branovex.android.drm;

class CloseSessionTask implements Runnable {
    final MediaDrmWrapper wrapper;
    final byte[] sessionId;

    CloseSessionTask(MediaDrmWrapper wrapper, byte[] sessionId) {
        this.wrapper = wrapper;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        wrapper.closeSession(sessionId);
    }
}
