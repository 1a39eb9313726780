package app.util;

import java.util.Locale;

/** The shrinker's lower-casing helper: toLowerCase(locale, tag, text, locale, message) is text.toLowerCase(locale). */
public final class Hashing {
    private Hashing() {
    }

    public static String toLowerCase(Locale locale, String tag, String text, Locale textLocale, String message) { return text.toLowerCase(textLocale); }
}
