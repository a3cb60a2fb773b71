/*
 * Lazily created singleton that logs Firebase Analytics events under the SDK tag, putting the
 * uppercased category and action and a value-prefixed uppercased label into the event bundle.
 */
package vn.com.mimenix.clipvn.analytic;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import vn.com.mimenix.clipvn.ApplicationBaseVegaID;

public class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private static FirebaseAnalytics firebaseAnalytics;

    public static AnalyticsTracker getInstance(Context context) {
        // Only the first call creates the instance and the Firebase handle; if that call passes a
        // null context, firebaseAnalytics stays null and trackEvent does nothing, even when later
        // calls pass a context.
        if (instance == null) {
            instance = new AnalyticsTracker();
            if (context != null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            }
        }
        return instance;
    }

    public void trackEvent(String categoryId, String actionId, String labelId, int value) {
        if (firebaseAnalytics == null) {
            return;
        }
        // A null id throws inside the try, and the event is dropped with only a stack trace.
        try {
            Bundle params = new Bundle();
            params.putString("VIDS_Category", categoryId.toUpperCase());
            params.putString("VIDS_Action", actionId.toUpperCase());
            // For example, value 5 with label "buy" gives "5_BUY".
            params.putString("VIDS_Label", value + "_" + labelId.toUpperCase());
            firebaseAnalytics.logEvent(ApplicationBaseVegaID.sdkTag, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
