/*
 * Runnable that passes the value captured at construction to onDurationChanged on each of the
 * owner's player listeners.
 */
package com.branovex.android.player;

class TimestampNotifier implements Runnable {
    final PlayerListeners owner;
    final long timestamp;

    TimestampNotifier(PlayerListeners owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        for (PlayerListener l : owner.playerListeners) {
            l.onDurationChanged(timestamp);
        }

    }
}
