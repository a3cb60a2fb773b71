package com.branovex.android.player;

import com.branovex.android.analytics.AnalyticsEvents;

/**
 * Runnable that tells every analytics listener that connectivity was gained.
 */
class EventNotifier implements Runnable {

  final PlayerListeners manager;

  EventNotifier(PlayerListeners manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    for (AnalyticsEvents.Listener listener : manager.analyticsListeners) {
      listener.onConnectivityGained();
    }
  }
}
