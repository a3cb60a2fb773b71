package com.branovex.android.player;

import com.branovex.android.analytics.AnalyticsEvent;
import com.branovex.android.analytics.AnalyticsEvents;

import java.util.Iterator;

/**
 * Delivers one analytics event to every registered analytics listener. The list is read when run()
 * executes.
 */
class ClientEventNotifier implements Runnable {
    final PlayerListeners owner;
    final AnalyticsEvent event;

    ClientEventNotifier(PlayerListeners owner, AnalyticsEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        Iterator iterator = this.owner.analyticsListeners.iterator();

        while(iterator.hasNext()) {
            // Any element that is not an AnalyticsEvents.Listener makes this cast throw.
            AnalyticsEvents.Listener wrapper = (AnalyticsEvents.Listener)iterator.next();
            wrapper.onEvent(this.event);
        }

    }
}
