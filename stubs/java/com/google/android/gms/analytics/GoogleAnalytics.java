// Stand-in for Google Analytics (com.google.android.gms.analytics; 8.4.0 cannot run beside Play services 16): hits are logged, not sent.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/** Makes trackers; with auto activity reports each started activity is sent as a screen view. */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private Tracker lastTracker;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        lastTracker = new Tracker(trackingId);
        return lastTracker;
    }

    public void enableAutoActivityReports(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (lastTracker != null) {
                    // Only the most recently made tracker reports here, unlike Google Analytics,
                    // where each tracker with auto activity tracking enabled does.
                    lastTracker.sendScreenView(activity.getClass().getName());
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
