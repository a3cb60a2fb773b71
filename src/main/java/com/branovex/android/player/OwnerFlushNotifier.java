/*
 * Runnable that calls the owner's notifyConnectivityGained when run.
 */
package com.branovex.android.player;

class OwnerFlushNotifier implements Runnable {
    final PlayerListeners owner;

    OwnerFlushNotifier(PlayerListeners owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.notifyConnectivityGained();
    }
}
