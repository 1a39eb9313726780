package app.util;

import java.util.Locale;

/** The shrinker's string helpers: toLowerCase(locale, tag, text, locale, message) is text.toLowerCase(locale); appendAndBuild ends a toString. */
public final class Hashing {
    private Hashing() {
    }

    public static String toLowerCase(Locale locale, String tag, String text, Locale textLocale, String message) { return text.toLowerCase(textLocale); }

    /** Appends the value and the suffix, and returns the text (a data class's toString end). */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) { return builder.append(value).append(suffix).toString(); }
}
