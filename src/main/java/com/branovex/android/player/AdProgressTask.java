package com.branovex.android.player;

/**
 * Reports the progress of the playing ad once a second.
 */
class AdProgressTask implements Runnable {

    final PlayerController.AdController adController;

    AdProgressTask(PlayerController.AdController adController) {
        this.adController = adController;
    }

    @Override
    public void run() {
        adController.updateAdProgress();
    }
}
