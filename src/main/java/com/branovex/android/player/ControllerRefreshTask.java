/*
 * Runnable that makes the controller run its catch-up check each time it executes.
 */
package com.branovex.android.player;

class ControllerRefreshTask implements Runnable {

    final PlayerController controller;

    ControllerRefreshTask(PlayerController c) {
        this.controller = c;
    }

    @Override
    public void run() {
        controller.checkCatchup();
    }
}
