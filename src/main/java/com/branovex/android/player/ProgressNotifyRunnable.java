/*
 * Holds a window index, a position and an available range, all in microseconds, and on run passes
 * them to onProgress of every listener in owner.loadListeners.
 */
package com.branovex.android.player;

import java.util.Iterator;

class ProgressNotifyRunnable implements Runnable {
    final PlayerListeners owner;
    final int windowIndex;
    final long positionUs;
    final long availableRangeUs;

    ProgressNotifyRunnable(PlayerListeners owner, int windowIndex, long positionUs, long availableRangeUs) {
        this.owner = owner;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
        this.availableRangeUs = availableRangeUs;
    }

    public void run() {
        // The listener collection is read at run time, and each element is cast to
        // LoadEventListener.
        Iterator iterator = this.owner.loadListeners.iterator();

        while (iterator.hasNext()) {
            LoadEventListener listener = (LoadEventListener) iterator.next();
            listener.onProgress(windowIndex, positionUs, availableRangeUs);
        }
    }
}
