/*
 * Each execution calls the ad controller's updateAdProgress once.
 */
package com.branovex.android.player;

class ReleaseRunnable implements Runnable {
    final PlayerController.AdController owner;

    ReleaseRunnable(PlayerController.AdController adController) {
        this.owner = adController;
    }

    public void run() {
        owner.updateAdProgress();
    }
}
