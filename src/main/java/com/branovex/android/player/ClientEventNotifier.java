/*
 * Carries one client analytics event and, when run, hands it to every AnalyticsSession.Listener in
 * the owner's analyticsListeners, in iteration order. The event is captured at construction, so
 * the notifier can be posted and run later.
 */
package com.branovex.android.player;

import com.branovex.android.analytics.AnalyticsSession;
import com.branovex.android.analytics.ClientEvent;

import java.util.Iterator;

class ClientEventNotifier implements Runnable {
    final PlayerListeners owner;
    final ClientEvent event;

    ClientEventNotifier(PlayerListeners owner, ClientEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        Iterator iterator = this.owner.analyticsListeners.iterator();

        while(iterator.hasNext()) {
            AnalyticsSession.Listener wrapper = (AnalyticsSession.Listener)iterator.next();
            wrapper.onClientEvent(this.event);
        }

    }
}
