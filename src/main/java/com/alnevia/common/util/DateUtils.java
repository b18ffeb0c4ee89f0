/*
 * Formats millisecond times and Dates with pattern strings and parses strings back into Dates,
 * using the China locale. The constants offer the same patterns under several names. Every call
 * that takes a pattern string builds a fresh SimpleDateFormat, so those calls share no formatter
 * state between threads.
 */
package com.alnevia.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtils {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String dateFormat = DATE_FORMAT;
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_FORMAT = DEFAULT_FORMAT;
    public static final String DISPLAY_FORMAT = "yyyy年MM月dd日";

    /**
     * The given formatter is used as is, with its own locale and time zone. SimpleDateFormat is
     * not thread-safe, so one instance must not be used from several threads at once.
     */
    public static String formatMillis(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 当前时间，如 2024-05-01 08:30:00
     */
    public static String getCurrentTime() {
        return formatDate(System.currentTimeMillis(), DEFAULT_FORMAT);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String format(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * 解析失败时返回 null
     */
    public static Date parseDate(String text, String pattern) {
        try {
            // Text after the matched pattern is ignored. Parsing is lenient, so an out-of-range
            // field such as month 13 rolls over into the next year instead of failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String text, String pattern) {
        return parseDate(text, pattern);
    }
}
