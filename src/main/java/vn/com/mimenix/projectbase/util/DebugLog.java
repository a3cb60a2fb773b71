package vn.com.mimenix.projectbase.util;

import android.util.Log;

/**
 * Debug messages of the base library.
 */
public class DebugLog {
    public static void log(String message) {
        Log.d("ProjectBase", message);
    }
}
