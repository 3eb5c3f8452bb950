/*
 * Turns epoch milliseconds and durations into display strings and date facts, using the device's
 * default time zone and locale. The relative-time formatters read localized plural strings through
 * the app context, so that context must be available before they are called. getFormatTime uses
 * getDayStart to find yesterday's bounds. getUnixTimeFromBootTime turns a boot-relative clock
 * reading into wall-clock milliseconds. The duration constants below are shared by the range
 * checks in several methods.
 */
package com.netease.uu.utils;

import android.content.res.Resources;
import android.os.SystemClock;

import com.netease.uu.common.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Millisecond constants; ONE_DAY is 86,400,000, which fits in the int arithmetic on the right
     * before it widens to long.
     */
    private final static long TEN_MINUTE = 10 * 60 * 1000;
    private final static long ONE_DAY = 24 * 60 * 60 * 1000;
    private final static long ONE_HOUR = 60 * 60 * 1000;
    private final static long ONE_MINUTE = 60 * 1000;

    /**
     * Returns -1, 1 or 0 as oldTime is earlier than, later than or equal to newTime, the same
     * order as comparing the two longs directly.
     */
    public static int compareTime(long oldTime, long newTime) {
        Date dt1 = new Date(oldTime);
        Date dt2 = new Date(newTime);
        if (dt1.before(dt2)) {
            return -1;
        } else if (dt1.after(dt2)) {
            return 1;
        } else {
            return 0;
        }
    }

    public static String formatTime(long time) {
        // Non-positive durations and anything of a day or more become "00:00", so the hour part
        // below is at most 23.
        if (time <= 0 || time >= ONE_DAY) return "00:00";

        long totalSeconds = time / 1000;
        long second = totalSeconds % 60;
        long minute = (totalSeconds / 60) % 60;
        // Example: 3,725,000 ms is 3725 s, so second 5, minute 2, hour 1, printed as "1:02:05";
        // 65,000 ms has no hours and prints "01:05".
        long hour = totalSeconds / 3600;

        StringBuilder timeText = new StringBuilder();
        // The Formatter writes into timeText, and only one format call runs, so the builder holds
        // a single result.
        Formatter timeFormatter = new Formatter(timeText, Locale.getDefault());

        if (hour > 0) {
            return timeFormatter.format("%d:%02d:%02d", hour, minute, second).toString();
        } else {
            return timeFormatter.format("%02d:%02d", minute, second).toString();
        }
    }

    public static String formatTimeLimit(long start, long end) {
        Date startDate = new Date(start);
        Date endDate = new Date(end);
        // Both ends share one pattern and are joined by a single hyphen; the pattern itself
        // contains hyphens, so the result cannot be split back on that character.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(startDate) + "-" + format.format(endDate);
    }

    /**
     * Returns the local midnight of the day deltaDay days away from timeInMillis. It shifts to
     * local time by the raw zone offset, adds the day delta, truncates to a whole multiple of
     * ONE_DAY, then shifts back. Example with an offset of +8 h and deltaDay -1: a time at local
     * 10:00 moves to 10:00 the previous day, truncates to that day's 00:00, and comes back as
     * epoch millis. Only getRawOffset is used, so daylight-saving shifts are not included.
     */
    private static long getDayStart(long timeInMillis, int deltaDay) {
        long ret = timeInMillis + TimeZone.getDefault().getRawOffset();
        ret = (ret + deltaDay * ONE_DAY) / ONE_DAY * ONE_DAY - TimeZone.getDefault().getRawOffset();
        return ret;
    }

    public static String getFormatTime(long time) {
        return getFormatTime(false, time);
    }

    /**
     * With the flag false, the first matching relative label wins: a future time or one under ten
     * minutes old is "just now", under an hour gives whole minutes, under a day and still today
     * gives whole hours, and inside yesterday gives the clock time. Anything older, and every call
     * with the flag true, falls through to an absolute date.
     */
    public static String getFormatTime(boolean showTimeInLongFormat, long time) {
        long now = System.currentTimeMillis();
        long yesterdayStart = getDayStart(now, -1);
        // yesterdayEnd is the last millisecond before today's local midnight.
        long yesterdayEnd = yesterdayStart + ONE_DAY - 1;
        Resources res = ContextUtilsKt.getContext().getResources();
        long dt = now - time;

        if (!showTimeInLongFormat) {
            if (time > now || dt < TEN_MINUTE) {
                return res.getQuantityString(R.plurals.time_just_now, 1);
            } else if (dt < ONE_HOUR) {
                int minutes = (int) (dt / ONE_MINUTE);
                return res.getQuantityString(R.plurals.minutes_ago, 1, minutes);
            } else if (dt < ONE_DAY && time > yesterdayEnd) {
                int hour = (int) (dt / ONE_HOUR);
                return res.getQuantityString(R.plurals.hours_ago, 1, hour);
            } else if (yesterdayStart <= time && time <= yesterdayEnd) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                String t = sdf.format(new Date(time));
                return res.getQuantityString(R.plurals.time_yesterday, 1, t);
            }
        }

        // The year is shown only for timestamps from an earlier calendar year; month and day are
        // not zero-padded.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(time));
        int year = c.get(Calendar.YEAR);
        if (year < thisYear) {
            SimpleDateFormat sdf = new SimpleDateFormat("yy-M-d HH:mm", Locale.getDefault());
            return sdf.format(new Date(time));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("M-d HH:mm", Locale.getDefault());
            return sdf.format(new Date(time));
        }
    }

    /**
     * Whole days of elapsed time, truncated toward zero, so 47 hours gives 1 and a negative gap
     * gives zero or less; calendar-day boundaries play no part.
     */
    public static int getIntervalDays(long startTime, long endTime) {
        return (int) ((endTime - startTime) / 1000 / 60 / 60 / 24);
    }

    /**
     * Picks a unit by range: under a minute, under an hour, under a day in whole hours, otherwise
     * whole days. Example: 90,000,000 ms is 25 hours, at least ONE_DAY, so it gives 1 day.
     */
    public static String getIntervalTime(long interval) {
        Resources res = ContextUtilsKt.getContext().getResources();
        if (interval < ONE_MINUTE) {
            return res.getQuantityString(R.plurals.second_end_time_interval, 1);
        } else if (interval < ONE_HOUR) {
            int minute = 1;
            return res.getQuantityString(R.plurals.hour_end_time_interval, minute, minute);
        } else if (interval < ONE_DAY) {
            int hour = (int) (interval / ONE_HOUR);
            return res.getQuantityString(R.plurals.hour_end_time_interval, 1, hour);
        } else {
            int day = (int) (interval / ONE_DAY);
            return res.getQuantityString(R.plurals.day_end_time_interval, 1, day);
        }
    }

    public static String getRelativeTime(long time) {
        return getRelativeTime(time, "MM-dd");
    }

    /**
     * Future times are printed with datePattern. Past times within 30 days get a relative label
     * whose plural form follows the count, and older times fall back to datePattern. Example:
     * 125,000 ms ago is past one minute, giving minutes 2.
     */
    public static String getRelativeTime(long time, String datePattern) {
        Date date = new Date(time);
        Date now = new Date();
        if (date.after(now)) {
            SimpleDateFormat formatter = new SimpleDateFormat(datePattern, Locale.getDefault());
            return formatter.format(date);
        }

        Resources res = ContextUtilsKt.getContext().getResources();
        long timeDiff = now.getTime() - date.getTime();
        if (timeDiff < ONE_MINUTE) {
            int seconds = (int) (timeDiff / 1000);
            return res.getQuantityString(R.plurals.seconds_ago, seconds, seconds);
        } else if (timeDiff < ONE_HOUR) {
            int minutes = (int) (timeDiff / 1000 / 60);
            return res.getQuantityString(R.plurals.minutes_ago, minutes, minutes);
        } else if (timeDiff < ONE_DAY) {
            int hours = (int) (timeDiff / 1000 / 60 / 60);
            return res.getQuantityString(R.plurals.hours_ago, hours, hours);
        } else if (timeDiff < 30 * 24 * 60 * 60 * 1000L) {
            int days = (int) (timeDiff / 1000 / 60 / 60 / 24);
            return res.getQuantityString(R.plurals.days_ago, days, days);
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat(datePattern, Locale.getDefault());
            return formatter.format(date);
        }
    }

    public static String getTimeFromMillis(long m) {
        // Caps the input at 99:59:59, so the hour field never needs more than two digits.
        m = Math.min(m, 359_999_000);
        if (m <= 0) return "00:00:00";
        long s = m / 1000 % 60;
        long min = m / 1000 / 60 % 60;
        long h = m / 1000 / 60 / 60;
        String sStr, minStr, hStr;
        // Each field is zero-padded to two digits by hand; for example, 3,661,000 ms gives
        // "01:01:01".
        if (s >= 10) {
            sStr = String.valueOf(s);
        } else {
            sStr = "0" + s;
        }
        if (min >= 10) {
            minStr = String.valueOf(min);
        } else {
            minStr = "0" + min;
        }
        if (h >= 10) {
            hStr = String.valueOf(h);
        } else {
            hStr = "0" + h;
        }
        return hStr + ":" + minStr + ":" + sStr;
    }

    public static long getUnixTimeFromBootTime(long time) {
        // Current wall-clock time minus the time since boot is the epoch instant of boot; adding a
        // reading taken from elapsedRealtime converts that reading to epoch millis.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime() + time;
    }

    public static int getYear(long time) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(time));
        return c.get(Calendar.YEAR);
    }

    public static boolean isToday(long time) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date());
        Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date(time));
        // Year plus day-of-year in the default calendar identifies a local date, so the time
        // counts as today only on the same local date as now.
        return c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR)
                && c2.get(Calendar.DAY_OF_YEAR) == c1.get(Calendar.DAY_OF_YEAR);
    }
}
