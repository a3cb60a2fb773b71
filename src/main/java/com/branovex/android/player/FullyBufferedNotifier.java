/*
 * Runnable that calls onFullyBuffered on every player listener registered in the given
 * PlayerListeners each time it runs.
 */
package com.branovex.android.player;

class FullyBufferedNotifier implements Runnable {

  final PlayerListeners manager;

  FullyBufferedNotifier(PlayerListeners manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    for (PlayerListener listener : manager.playerListeners) {
      listener.onFullyBuffered();
    }
  }
}
