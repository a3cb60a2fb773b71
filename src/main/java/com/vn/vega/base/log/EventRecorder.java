package com.vn.vega.base.log;

import android.util.Log;

/**
 * Records a screen's steps in the debug log.
 */
public class EventRecorder {
    public static void recordEvent(String tag, String event) {
        Log.d(tag, event);
    }
}
