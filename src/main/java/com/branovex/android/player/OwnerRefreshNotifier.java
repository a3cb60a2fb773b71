/*
 * Runnable that calls the owner's notifyConnectivityLost when run.
 */
package com.branovex.android.player;

class OwnerRefreshNotifier implements Runnable {
    final PlayerListeners owner;

    OwnerRefreshNotifier(PlayerListeners owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.notifyConnectivityLost();
    }
}
