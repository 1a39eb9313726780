/*
 * Parses a decimal int; null, malformed or out-of-range text gives null.
 */
package text;

/** Kotlin's String.toIntOrNull. */
public final class Numbers {
    private Numbers() {
    }

    public static Integer toIntOrNull(String s) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
