/*
 * Runnable that clears the controller's event dispatcher when it runs.
 */
package com.branovex.android.player;

class ControllerStopTask implements Runnable {

    final PlayerController controller;

    ControllerStopTask(PlayerController c) {
        this.controller = c;
    }

    @Override
    public void run() {
        controller.eventDispatcher.clear();
    }
}
