package app.phone;

import kotlin.text.Regex;

/**
 * Normalises what a user types as a login: a phone number written with spaces, dashes, brackets
 * or a plus becomes its digits, a local nine-digit number gets the 998 country code; anything else
 * (a login or an e-mail) is returned trimmed.
 */
public final class PhoneNormalizer {
    /** A normalised phone number. */
    public static final Regex PHONE_PATTERN = new Regex("^998\\d{9}$");

    private PhoneNormalizer() {
    }

    public static String normalize(String text) {
        String value = text == null ? "" : text.trim();
        if (!value.matches("[+\\d][\\d\\s()\\-]*")) {
            return value;
        }
        String digits = value.replaceAll("\\D", "");
        return digits.length() == 9 ? "998" + digits : digits;
    }
}
