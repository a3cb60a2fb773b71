/*
 * When run, delivers one metadata list to every registered metadata listener, iterating the shared
 * metadataListeners collection and passing the same list instance to each.
 */
package com.branovex.android.player;

import java.util.Iterator;
import java.util.List;

class ListenersNotifyTask implements Runnable {
    final PlayerListeners listeners;
    final List metadata;

    ListenersNotifyTask(PlayerListeners listeners, List metadata) {
        this.listeners = listeners;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        Iterator<?> iterator = listeners.metadataListeners.iterator();
        while (iterator.hasNext()) {
            ((MetadataListener) iterator.next()).onMetadata(metadata);
        }
    }
}
