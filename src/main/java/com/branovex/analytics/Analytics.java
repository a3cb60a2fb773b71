/*
 * Static fan-out point for analytics: registered sinks sit in one shared list, and each log or put
 * method calls the matching method on every sink in registration order. With no sinks registered,
 * every call does nothing. Nothing removes a sink, and registering the same sink twice makes it
 * receive each call twice.
 */
package com.branovex.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Analytics helper that forwards analytics data to all sinks.
 */
public final class Analytics {

    private final static List<AnalyticsSink> sinks = new ArrayList<>();

    /**
     * Adds a sink to the end of the list, so it receives every later call.
     */
    public static void registerSink(AnalyticsSink sink) {
        sinks.add(sink);
    }

    public static void logException(Throwable e) {
        // A sink that throws ends the loop, so the sinks after it miss this call.
        for (AnalyticsSink sink : sinks) {
            sink.recordException(e);
        }
    }

    public static void logEvent(String key, String value) {
        for (AnalyticsSink sink : sinks) {
            sink.recordEvent(key, value);
        }
    }

    public static void putString(String key, String value) {
        for (AnalyticsSink sink : sinks) {
            sink.putString(key, value);
        }
    }

    public static void putInt(String key, int value) {
        for (AnalyticsSink sink : sinks) {
            sink.putInt(key, value);
        }
    }

    public static void putLong(String key, long value) {
        for (AnalyticsSink sink : sinks) {
            sink.putLong(key, value);
        }
    }

    public static void putDouble(String key, double value) {
        for (AnalyticsSink sink : sinks) {
            sink.putDouble(key, value);
        }
    }

    public static void putBoolean(String key, boolean value) {
        for (AnalyticsSink sink : sinks) {
            sink.putBoolean(key, value);
        }
    }
}
