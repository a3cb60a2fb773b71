/*
 * Runnable that, when run, calls onSourceChanged on every player listener held by the owner,
 * passing the display info and discontinuity flag captured at construction.
 */
package com.branovex.android.player;

class OutputStateNotifier implements Runnable {
    final PlayerListeners owner;
    final DisplayInfo displayInfo;
    final boolean positionDiscontinuity;

    OutputStateNotifier(PlayerListeners owner, DisplayInfo displayInfo, boolean positionDiscontinuity) {
        this.owner = owner;
        this.displayInfo = displayInfo;
        this.positionDiscontinuity = positionDiscontinuity;
    }

    @Override
    public void run() {
        for (PlayerListener l : owner.playerListeners) {
            l.onSourceChanged(displayInfo, positionDiscontinuity);
        }
    }
}
