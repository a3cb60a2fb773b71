/*
 * Runnable that reads the controller's current playback state and has it notify the position for
 * that state.
 */
package com.branovex.android.player;

class ControllerUpdateTask implements Runnable {

    final PlayerController controller;

    ControllerUpdateTask(PlayerController c) {
        this.controller = c;
    }

    @Override
    public void run() {
        controller.notifyPositionForState(controller.getPlaybackState());
    }
}
