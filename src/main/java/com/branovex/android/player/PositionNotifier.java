package com.branovex.android.player;

/**
 * Passes the captured position to onPositionChanged on each player and position listener present
 * when run.
 */
class PositionNotifier implements Runnable {
    final PlayerListeners owner;
    final long position;

    PositionNotifier(PlayerListeners owner, long position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        for (PlayerListener l : owner.playerListeners) {
            l.onPositionChanged(position);
        }
        for (PositionListener l : owner.positionListeners) {
            l.onPositionChanged(position);
        }

    }
}
