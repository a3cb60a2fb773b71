/*
 * Runnable that captures a sample type, position, duration and buffered position at construction
 * and, when run, passes all four unchanged to onBandwidthSample of every listener in the owner's
 * bufferingListeners. Each element must be a BandwidthEstimator.BandwidthListener, or the cast
 * throws.
 */
package com.branovex.android.player;

import java.util.Iterator;

class ProgressNotifier implements Runnable {
    final PlayerListeners owner;
    final int type;
    final long position;
    final long duration;
    final long bufferedPosition;

    ProgressNotifier(PlayerListeners owner, int type, long position, long duration, long bufferedPosition) {
        this.owner = owner;
        this.type = type;
        this.position = position;
        this.duration = duration;
        this.bufferedPosition = bufferedPosition;
    }

    @Override
    public void run() {
        Iterator iterator = this.owner.bufferingListeners.iterator();

        while(iterator.hasNext()) {
            BandwidthEstimator.BandwidthListener listener = (BandwidthEstimator.BandwidthListener)iterator.next();
            listener.onBandwidthSample(this.type, this.position, this.duration, this.bufferedPosition);
        }

    }
}
