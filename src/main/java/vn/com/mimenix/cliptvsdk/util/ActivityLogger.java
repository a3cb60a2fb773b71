package vn.com.mimenix.cliptvsdk.util;

import android.content.Context;
import android.util.Log;

/**
 * Records the steps of a user action (what, which step, details) in the log.
 */
public class ActivityLogger {
    public static void log(Context context, String action, String step, String content) {
        Log.i("ActivityLogger", action + " | " + step + " | " + content);
    }
}
