/*
 * Keeps one process-wide analytics Tracker and sends event hits through it. getInstance builds the
 * instance on its first call with double-checked locking and reads the ga_id string resource from
 * that first Context. Later calls return the same object and ignore their Context. When ga_id is
 * empty the instance stays disabled and sendEvent does nothing.
 */
package vn.com.mimenix.clipvn.helper;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import vn.com.mimenix.clipvn.R;

public class AnalyticsTracker {

    /**
     * False when ga_id is empty; tracker is then left null, so sendEvent checks this before
     * touching it.
     */
    protected boolean enabled = false;

    protected Tracker tracker;

    private static volatile AnalyticsTracker instance;

    private AnalyticsTracker() {

    }

    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    AnalyticsTracker created = new AnalyticsTracker();

                    created.enabled = !TextUtils.isEmpty(context.getString(R.string.ga_id));

                    if (created.enabled) {
                        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context.getApplicationContext());
                        analytics.enableAutoActivityReports((Application) context.getApplicationContext());
                        created.tracker = analytics.newTracker(context.getString(R.string.ga_id));
                    }

                    // The object is published through the volatile field only after it is fully
                    // configured, so other threads never see a half-built tracker.
                    instance = created;
                }
            }
        }

        return instance;
    }

    public void sendEvent(String category, String action, String value) {
        try {
            if (enabled) {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(value)
                        .build());
            }
        } catch (Exception e) {
        }
    }

}
