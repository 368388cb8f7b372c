/*
 * Turns server time text into milliseconds and then into a short relative label;
 * formatRelativeTime relies on the -1 that parseTimestamp gives for text it cannot read.
 */
package com.dorsarex.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * Server times come as "yyyy-MM-dd HH:mm:ss" or as milliseconds since 1970.
 */
public class DateFormatter {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Milliseconds since 1970, or -1 when the text is no time.
     */
    public static long parseTimestamp(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        // Pure digits are taken as a millisecond count directly, skipping the date parse.
        if (TextUtils.isDigitsOnly(time)) {
            return Long.parseLong(time);
        }
        try {
            return OrderUiUtils.parseDate(time, SERVER_FORMAT).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * "刚刚", "N分钟前", "N小时前", "N天前" within a month, the date after that; text that is no time
     * is shown as it is.
     */
    public static String formatRelativeTime(String evaTime) {
        long time = parseTimestamp(evaTime);
        // Both 0 and -1 count as no time, so the raw text is returned.
        if (time <= 0) {
            return evaTime;
        }
        // Whole minutes, truncated, so 179 minutes gives 2小时前; a time in the future gives a
        // negative count, which falls under the first case.
        long minutes = (System.currentTimeMillis() - time) / (60 * 1000);
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return (minutes / 60) + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return (minutes / (24 * 60)) + "天前";
        }
        return OrderUiUtils.formatDate(new Date(time), "yyyy-MM-dd");
    }
}
