/*
 * When run, tells every registered DRM listener that its keys are ready by calling onReady on each
 * entry of the shared drmListeners collection, in iteration order.
 */
package com.branovex.android.player;

import java.util.Iterator;

import com.branovex.android.drm.DrmListener;

class DrmKeysNotifyTask implements Runnable {
    final PlayerListeners listeners;

    DrmKeysNotifyTask(PlayerListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void run() {
        Iterator<?> iterator = listeners.drmListeners.iterator();
        while (iterator.hasNext()) {
            ((DrmListener) iterator.next()).onReady();
        }
    }
}
