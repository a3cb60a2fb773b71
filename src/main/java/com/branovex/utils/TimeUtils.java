/*
 * Converts microseconds to milliseconds, truncating toward zero: 1999 gives 1.
 */
package com.branovex.utils;

/**
 * Time unit conversions.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long usToMs(long timeUs) {
        return timeUs / 1000L;
    }
}
