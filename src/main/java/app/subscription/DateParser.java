/*
 * Turns a timestamp string into the milliseconds remaining from a given now. It trims the input
 * and cuts fractional seconds to three digits. It then tries each pattern in DATE_FORMATS in order
 * with strict parsing and takes the first one that succeeds. The result is clamped at zero. Input
 * that is null, blank or fails every pattern yields the fixed fallback.
 */
package app.subscription;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import collections.ArrayHelpers;
import kotlin.jvm.internal.Intrinsics;
import strings.StringsKt;
import strings.StringsKt2;

public abstract class DateParser {


    /**
     * Order matters because the first pattern that parses wins: offset-bearing ISO forms come
     * first, then literal-Z forms, then space-separated forms.
     */
    public static final List DATE_FORMATS = ArrayHelpers.listOf(new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss"});

    // Millis left until the given date (never negative); 15 minutes when it can't be parsed
    public static long millisUntil(long nowMillis, String dateStr) {
        Long epochMillis = null;
        // Null or blank input skips parsing and goes straight to the fallback.
        if (dateStr != null && !StringsKt.isBlank(dateStr)) {
            String trimmed = StringsKt.trim(dateStr).toString();

            // Cut longer fractions of a second down to milliseconds
            Pattern compiledPattern = Pattern.compile("(\\.\\d{3})\\d+");
            Intrinsics.checkNotNullExpressionValue(compiledPattern, "compile(...)");
            Intrinsics.checkNotNullParameter(trimmed, "input");

            Matcher matcher = compiledPattern.matcher(trimmed);
            // Group 1 keeps the dot and three digits, so a fraction like .1234567 becomes .123,
            // which SSS can read; fractions of three digits or fewer are left alone.
            String normalizedDate = matcher.replaceAll("$1");
            Intrinsics.checkNotNullExpressionValue(normalizedDate, "replaceAll(...)");

            Iterator it = DATE_FORMATS.iterator();
            while (it.hasNext()) {
                String pattern = (String) it.next();
                try {
                    // A new formatter for each attempt, so no formatter state is shared between
                    // calls; Locale.US keeps parsing independent of the device locale.
                    DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
                    // Strict mode rejects out-of-range fields such as month 13 instead of rolling
                    // them over.
                    dateFormat.setLenient(false);

                    // Patterns without a zone offset are read as UTC
                    if (!StringsKt2.endsWith(pattern, false, "XXX")) {
                        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    }

                    // A failed parse throws, the exception is swallowed below, and the loop moves
                    // on to the next pattern.
                    Date parsedDate = dateFormat.parse(normalizedDate);
                    if (parsedDate != null) {
                        epochMillis = Long.valueOf(parsedDate.getTime());
                        break;
                    }
                } catch (Exception unused) {
                }
            }
        }
        if (epochMillis != null) {
            // Example: nowMillis 1000 and a parsed time of 61000 give 60000; a time already in the
            // past gives 0.
            long diff = epochMillis.longValue() - nowMillis;
            return diff < 0 ? 0L : diff;
        }
        return 900000L;
    }

    /** millisUntil, under the name the purchase screen calls it by. */
    public static long remainingMillis(long nowMillis, String dateStr) {
        return millisUntil(nowMillis, dateStr);
    }
}
