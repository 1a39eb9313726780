package com.bumptech.glide;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers that the shrinker placed under this name: v reads a date-time as the server writes
 * it (ISO 8601 in UTC, with or without fraction and offset, or "yyyy-MM-dd HH:mm:ss"), r tells
 * whether such a date has passed.
 */
public final class d_2 {
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private d_2() {
    }

    /** The date, or null for null or unreadable text. */
    public static Date v(String text) {
        if (text == null) return null;
        // Fractions longer than milliseconds are cut to three digits, which SimpleDateFormat reads.
        String value = text.trim().replaceFirst("(\\.\\d{3})\\d+", "$1");
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            if (date != null && position.getIndex() == value.length()) return date;
        }
        return null;
    }

    /** True when the date has passed; an absent or unreadable date has not. */
    public static boolean r(String text) {
        Date date = v(text);
        return date != null && date.before(new Date());
    }
}
