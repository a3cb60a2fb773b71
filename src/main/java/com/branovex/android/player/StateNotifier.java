/*
 * Runnable that reports one playback state, fixed at construction, to every player listener in the
 * given PlayerListeners when run.
 */
package com.branovex.android.player;

class StateNotifier implements Runnable {

  final PlayerListeners manager;
  final PlayerController.PlaybackState state;

  StateNotifier(PlayerListeners manager, PlayerController.PlaybackState state) {
    this.manager = manager;
    this.state = state;
  }

  @Override
  public void run() {
    for (PlayerListener listener : manager.playerListeners) {
      listener.onStateChanged(state);
    }
  }
}
