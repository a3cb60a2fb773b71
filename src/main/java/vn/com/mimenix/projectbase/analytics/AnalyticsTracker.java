package vn.com.mimenix.projectbase.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Records the app's analytics events in the log; no analytics service is reached.
 */
public class AnalyticsTracker {
    private static AnalyticsTracker tracker;

    public static synchronized AnalyticsTracker getTracker(Context context) {
        if (tracker == null) {
            tracker = new AnalyticsTracker();
        }
        return tracker;
    }

    public void trackEvent(String category, String action, String label) {
        Log.i("AnalyticsTracker", category + " | " + action + " | " + label);
    }
}
