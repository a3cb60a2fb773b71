/*
 * Runnable that, when run, passes the position captured at construction to each analytics listener
 * held by the given PlayerListeners.
 */
package com.branovex.android.player;

import com.branovex.android.analytics.AnalyticsSession;

class AnalyticsPositionNotifier implements Runnable {

  final PlayerListeners manager;
  final long position;

  AnalyticsPositionNotifier(PlayerListeners manager, long position) {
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
