/*
 * Static helpers that turn times into display text and compare times with the device clock. Units
 * differ: getWeekdayName, getDayLabel and formatDate take epoch milliseconds, while isPast,
 * isWithin, isAfter, isBefore, both countdown methods and getProgramStatus take epoch seconds and
 * compare them with System.currentTimeMillis() / 1000. Text comes from string resources through
 * ClipApplication.getInstance(), except the past and current labels of getProgramStatus, which use
 * the passed context.
 */
package vn.com.mimenix.cliptv.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;

public class DateUtils {

    /**
     * The weekday is taken in the default time zone; the final return only satisfies the compiler,
     * since DAY_OF_WEEK is always one of the seven constants.
     */
    public static String getWeekdayName(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int dw = calendar.get(Calendar.DAY_OF_WEEK);
        switch (dw) {
            case Calendar.SUNDAY:
                return "" + ClipApplication.getInstance().getString(R.string.Sunday_text);
            case Calendar.MONDAY:
                return "" + ClipApplication.getInstance().getString(R.string.Monday_text);
            case Calendar.TUESDAY:
                return "" + ClipApplication.getInstance().getString(R.string.Tuesday_text);
            case Calendar.WEDNESDAY:
                return "" + ClipApplication.getInstance().getString(R.string.Wednesday_text);
            case Calendar.THURSDAY:
                return "" + ClipApplication.getInstance().getString(R.string.Thursday_text);
            case Calendar.FRIDAY:
                return "" + ClipApplication.getInstance().getString(R.string.Friday_text);
            case Calendar.SATURDAY:
                return "" + ClipApplication.getInstance().getString(R.string.Saturday_text);
        }

        return "";
    }

    /**
     * Dates are compared as formatted strings, so any time on the current calendar day gives the
     * today label; other days get the weekday name, as in getWeekdayName.
     */
    public static String getDayLabel(long time) {
        // With three y letters SimpleDateFormat still prints the full year, so day, month and year
        // must all match.
        String today = formatDate(System.currentTimeMillis(), "dd-MM-yyy");
        String day = formatDate(time, "dd-MM-yyy");
        if (today.equals(day)) {
            return "" + ClipApplication.getInstance().getString(R.string.today);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int dw = calendar.get(Calendar.DAY_OF_WEEK);
        switch (dw) {
            case Calendar.SUNDAY:
                return "" + ClipApplication.getInstance().getString(R.string.Sunday_text);
            case Calendar.MONDAY:
                return "" + ClipApplication.getInstance().getString(R.string.Monday_text);
            case Calendar.TUESDAY:
                return "" + ClipApplication.getInstance().getString(R.string.Tuesday_text);
            case Calendar.WEDNESDAY:
                return "" + ClipApplication.getInstance().getString(R.string.Wednesday_text);
            case Calendar.THURSDAY:
                return "" + ClipApplication.getInstance().getString(R.string.Thursday_text);
            case Calendar.FRIDAY:
                return "" + ClipApplication.getInstance().getString(R.string.Friday_text);
            case Calendar.SATURDAY:
                return "" + ClipApplication.getInstance().getString(R.string.Saturday_text);
        }

        return "";
    }

    /**
     * The comparison is strict: a time equal to the current second is not past.
     */
    public static boolean isPast(long second) {
        long now = System.currentTimeMillis() / 1000;
        return now > second;
    }

    /**
     * A timestamp of zero or less means now, and both bounds are inclusive, so from 100, to 200
     * and timestamp 200 give true.
     */
    public static boolean isWithin(long from, long to, long timestamp) {
        if (timestamp <= 0) {
            timestamp = System.currentTimeMillis() / 1000;
        }

        return from <= timestamp && timestamp <= to;
    }

    /**
     * Only from is used: true while the interval has not started yet.
     */
    public static boolean isAfter(long from, long to, long timestamp) {
        if (timestamp <= 0) {
            timestamp = System.currentTimeMillis() / 1000;
        }

        return from > timestamp;
    }

    /**
     * Only to is used: true once the interval ended strictly before the timestamp.
     */
    public static boolean isBefore(long from, long to, long timestamp) {
        if (timestamp <= 0) {
            timestamp = System.currentTimeMillis() / 1000;
        }

        return to < timestamp;
    }

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw, and the empty catch turns
     * that into an empty string.
     */
    public static String formatDate(long time, String pattern) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            Date date = new Date(time);
            return df.format(date);
        } catch (Exception e) {

        }

        return "";
    }

    /**
     * currentTime is not read; the clock is used instead. With 7260 s left, h is 2 and m is 1,
     * giving 2, two spaces and the hours text. Exactly 3600 s gives h 1 and m 0, so the result is
     * empty. Under 60 s gives 1 and the minute text.
     */
    public static String getCountdownText(long endTime, long currentTime) {
        String result = "";
        long now = System.currentTimeMillis() / 1000;

        if (now < endTime) {
            long r = endTime - now;
            int h = (int) r / 3600;
            int m = (int) (r - h * 3600) / 60;
            if (h > 0) {
                if (m > 0) {
                    result = h + "  " + ClipApplication.getInstance().getString(R.string.hours);
                }
            } else {
                if (m > 0) {
                    result =  m + " " + ClipApplication.getInstance().getString(R.string.phut);
                } else {
                    result = "1 " + ClipApplication.getInstance().getString(R.string.phut);
                }
            }
        }

        return result;
    }
    /**
     * Same arithmetic as getCountdownText, but it shows hours and minutes: 7260 s left gives 2h 1
     * and the minute text, and whole hours still give an empty string.
     */
    public static String getCountdownTextWithHours(long endTime, long currentTime) {
        String result = "";
        long now = System.currentTimeMillis() / 1000;

        if (now < endTime) {
            long r = endTime - now;
            int h = (int) r / 3600;
            int m = (int) (r - h * 3600) / 60;
            if (h > 0) {
                if (m > 0) {
                    result = h + "h " + m + " " + ClipApplication.getInstance().getString(R.string.phut);
                }
            } else {
                if (m > 0) {
                    result =  m + " " + ClipApplication.getInstance().getString(R.string.phut);
                } else {
                    result = "1 " + ClipApplication.getInstance().getString(R.string.phut);
                }
            }
        }

        return result;
    }
    /**
     * Only the seconds are zero-padded: 3725 gives 1:2:05 and 65 gives 1:05, while zero or
     * negative gives an empty string.
     */
    public static String formatDuration(int second) {
        if (second <= 0) {
            return "";
        }

        int hours = second / 3600;
        int mainder = second - hours * 3600;
        int minutes = mainder / 60;
        mainder = mainder - minutes * 60;

        String seconds = "";
        if (mainder <= 9) {
            seconds = "0";
        }
        seconds += mainder;

        if (hours == 0) {
            return minutes + ":" + seconds;
        } else {
            return hours + ":" + minutes + ":" + seconds;
        }
    }

    /**
     * Checks run in order: a zero start or end gives an empty string, then past, then current with
     * inclusive bounds, then an upcoming countdown.
     */
    public static String getProgramStatus(String status, long startTime, long endTime, Context context) {
        String result = "";
        long now = System.currentTimeMillis()/1000;
        if(startTime == 0 || endTime == 0)
        {
            return "";
        }
        if(now > endTime)
        {
            return context.getResources().getString(R.string.tv_program_past);
        }
        if(startTime <= now && now <= endTime)
        {
            return context.getResources().getString(R.string.tv_program_current);
        }
        if(now < startTime)
        {
            // For an upcoming program 5400 s away, h is 1 and m is 30, giving the time_left text,
            // 1 and the and_more text. At 600 s the result is time_left, 10 and phut_hon. Whole
            // hours, or less than a minute, leave the result empty.
            long r = startTime-now;
            int h = (int)r/3600;
            int m = (int) (r - h*3600)/60;
            if(h > 0)
            {
                if(m > 0)
                {
                    result = h +"h " + m + " "+ ClipApplication.getInstance().getString(R.string.phut);
                    result = ClipApplication.getInstance().getString(R.string.time_left)+ " " + h + " " + ClipApplication.getInstance().getString(R.string.and_more);
                }
            }
            else
            {
                if(m > 0)
                {
                    result =  m + " "+ ClipApplication.getInstance().getString(R.string.phut);
                    result = ClipApplication.getInstance().getString(R.string.time_left)+ " " + m + " " + ClipApplication.getInstance().getString(R.string.phut_hon);
                }
            }
        }
        return result;
    }
}
