package com.branovex.utils;

import java.util.Locale;

/**
 * Formats a time in seconds for the player's time labels.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /**
     * Formats seconds as "mm:ss", or "h:mm:ss" when an hour is reached or showHours is set.
     * Negative times count as 0.
     */
    public static String format(int seconds, boolean showHours) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = (seconds / 60) % 60;
        int secs = seconds % 60;
        if (hours > 0 || showHours) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * Formats a total duration in seconds, with hours only when an hour is reached.
     */
    public static String formatDuration(int seconds) {
        return format(seconds, false);
    }
}
