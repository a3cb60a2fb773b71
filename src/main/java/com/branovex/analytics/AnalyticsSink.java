/*
 * Contract for analytics receivers: Analytics forwards each of its calls to the matching method
 * here, on every registered sink. Implementations decide how typed key-value pairs, exceptions and
 * events are handled.
 */
package com.branovex.analytics;

/**
 * Interface for implementations that process the analytics data
 */
public interface AnalyticsSink {

    void putString(String key, String value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putDouble(String key, double value);

    void putBoolean(String key, boolean value);

    void recordException(Throwable e);

    void recordEvent(String name, String value);

}
