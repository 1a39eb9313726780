package validation;

import kotlin.text.Regex;

/** The login field's text: a phone number (digits, an optional leading '+') or else an e-mail. */
public final class InputFormat {
    public static final Regex phonePattern = new Regex("\\+?\\d{9,15}");

    private InputFormat() {
    }

    /** Trimmed; a phone number typed with spaces, dashes or brackets loses them. */
    public static String normalize(String text) {
        String trimmed = text == null ? "" : text.trim();
        String phone = trimmed.replaceAll("[\\s()-]", "");
        return phonePattern.matches(phone) ? phone : trimmed;
    }
}
