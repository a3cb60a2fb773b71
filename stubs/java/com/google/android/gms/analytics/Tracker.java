// Stand-in for a Google Analytics tracker (com.google.android.gms.analytics.Tracker): hits are logged, not sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "GoogleAnalytics";

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** params is a hit as a HitBuilders builder makes it. */
    public void send(Map<String, String> params) {
        Log.i(TAG, trackingId + " " + params);
    }

    void sendScreenView(String screenName) {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        hit.put("&cd", screenName);
        send(hit);
    }
}
