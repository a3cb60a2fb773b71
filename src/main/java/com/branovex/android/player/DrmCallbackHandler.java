/*
 * Relays LicenseLoader outcomes to the session manager's handler as message 0, carrying either the
 * result or the exception as the message object.
 */
package com.branovex.android.player;

class DrmCallbackHandler implements com.branovex.android.drm.LicenseLoader.Callback {
    final DrmSessionManager2 handler;

    DrmCallbackHandler(DrmSessionManager2 manager) {
        this.handler = manager;
    }

    @Override
    public void onError(Exception error) {
        // Nothing is posted once the looper's thread has died. Both callbacks use code 0, so only
        // the object's type tells success from failure.
        if (this.handler.looper.getThread().isAlive()) {
            this.handler.sessionHandler.obtainMessage(0, error).sendToTarget();
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (this.handler.looper.getThread().isAlive()) {
            this.handler.sessionHandler.obtainMessage(0, result).sendToTarget();
        }
    }
}
