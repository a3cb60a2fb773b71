package com.branovex.android.player;

import com.branovex.android.analytics.AnalyticsSession;

/**
 * Runnable that hands one captured position to every analytics listener when run.
 */
class PositionNotifier2 implements Runnable {

  final PlayerListeners manager;
  final long position;

  PositionNotifier2(PlayerListeners manager, long position) {
    this.manager = manager;
    this.position = position;
  }

  @Override
  public void run() {
    for (AnalyticsSession.Listener listener : manager.analyticsListeners) {
      listener.onPosition(position);
    }
  }
}
