/*
 * Formats durations, byte counts and bitrates as short text, always with Locale.US so the decimal
 * point does not change with the device.
 */
package com.branovex.utils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Human readable durations, byte counts and bitrates for log output.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * Formats a duration as seconds with millisecond precision, for example "12.345s".
     */
    public static String formatDuration(long duration, TimeUnit unit) {
        // toMillis() truncates, so 1500 microseconds gives 1 ms and reads "0.001s".
        long ms = unit.toMillis(duration);
        return String.format(Locale.US, "%.3fs", ms / 1000.0);
    }

    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        // Byte steps are 1024: 1536 reads "1.5KB" and 1048576 reads "1.0MB". Negative counts fall
        // into the first branch.
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024.0));
    }

    public static String formatBitrate(long bitsPerSecond) {
        if (bitsPerSecond < 1000) {
            return bitsPerSecond + "bps";
        }
        // Bitrate steps are 1000: 2500 reads "2.5Kbps" and 2500000 reads "2.50Mbps".
        if (bitsPerSecond < 1000000) {
            return String.format(Locale.US, "%.1fKbps", bitsPerSecond / 1000.0);
        }
        return String.format(Locale.US, "%.2fMbps", bitsPerSecond / 1000000.0);
    }
}
