package com.norbetia.mall.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them: coupon validity days, "x minutes ago" in the circle feed, and
 * the checks on a picked birthday.
 */
public class TimeUtils {

    /**
     * MINUTE is 60,000 ms, HOUR is 3,600,000 and DAY is 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Millisecond timestamp as a day, e.g. 2024.03.09. */
    public static String formatDate(long millis) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(millis));
    }

    /** Millisecond timestamp as day and minute, e.g. 2024.03.09 14:05. */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * How long ago date was: 刚刚 under a minute, then minutes, hours and days (up to 30), and
     * the plain day after that. A null date gives an empty text.
     */
    public static String formatFriendly(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future gives a negative diff, so it shows 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates: 119 s ago is 1分钟前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            // Days run from 1 to 29. From 30 days on, the plain date is shown.
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** Now, e.g. 2024-03-09 14:05:33. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * A picked day "yyyy-MM-dd" (month and day may have one digit) as a millisecond timestamp at
     * its midnight; 0 when it can't be read.
     */
    public static long timeToLong(String time) {
        try {
            // Parsing is lenient by default: single-digit months pass, and 2024-02-30 rolls over
            // to 2024-03-01. Midnight is taken in the device time zone.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Whole minutes from startSeconds to endSeconds (both in seconds); positive when end is later.
     */
    public static long leftTimeReturnMinutes(long startSeconds, long endSeconds) {
        // Truncates toward zero: 119 s gives 1 and -119 s gives -1.
        return (endSeconds - startSeconds) / 60;
    }
}
