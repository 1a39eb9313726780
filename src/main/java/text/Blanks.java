/*
 * Treats text as blank when String.trim leaves nothing.
 */
package text;

/** Kotlin's CharSequence.isBlank. */
public final class Blanks {
    private Blanks() {
    }

    public static boolean isBlank(CharSequence s) {
        return s.toString().trim().isEmpty();
    }
}
