/*
 * Runnable that calls onCompleted on each of the owner's player listeners when run.
 */
package com.branovex.android.player;

class SourceEventNotifier implements Runnable {
    final PlayerListeners owner;

    SourceEventNotifier(PlayerListeners owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (PlayerListener l : owner.playerListeners) {
            l.onCompleted();
        }

    }
}
