package com.branovex.android.analytics;

/**
 * Analytics callbacks of a player session.
 */
public final class AnalyticsSession {

    private AnalyticsSession() {
    }

    public interface Listener {

        /**
         * The session is ready to report.
         */
        void onReady();

        void onClientEvent(ClientEvent event);

        /**
         * @param position the playback position
         */
        void onPosition(long position);
    }
}
