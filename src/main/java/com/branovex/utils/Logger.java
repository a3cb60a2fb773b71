/*
 * Static wrappers over android.util.Log. Only verbose depends on a flag; every other level always
 * writes, and several short or alternative names just forward to debug, warn or error.
 */
package com.branovex.utils;

import android.util.Log;

import com.branovex.android.PlayerSDK;

/**
 * SDK logging over android.util.Log. Verbose output is written only when PlayerSDK.verboseLogging
 * is set.
 */
public final class Logger {

    private Logger() {
    }

    public static void verbose(String tag, String message) {
        // The flag is read on every call, so changing it takes effect from the next message.
        if (PlayerSDK.verboseLogging) {
            Log.v(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message, Throwable t) {
        Log.d(tag, message, t);
    }

    /**
     * Alias of debug(), so these messages are written at debug level.
     */
    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void log(String tag, String message, Throwable t) {
        debug(tag, message, t);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    /**
     * warning() and w() both forward to warn().
     */
    public static void warning(String tag, String message) {
        warn(tag, message);
    }

    public static void w(String tag, String message) {
        warn(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    /**
     * Alias of error() for a message without a throwable.
     */
    public static void e(String tag, String message) {
        error(tag, message);
    }
}
