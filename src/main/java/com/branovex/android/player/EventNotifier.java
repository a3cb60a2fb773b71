package com.branovex.android.player;

import com.branovex.android.analytics.AnalyticsSession;

/**
 * Runnable that tells every analytics listener that the session is ready.
 */
class EventNotifier implements Runnable {

  final PlayerListeners manager;

  EventNotifier(PlayerListeners manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    for (AnalyticsSession.Listener listener : manager.analyticsListeners) {
      listener.onReady();
    }
  }
}
