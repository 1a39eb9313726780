/*
 * Strips every trailing copy of one character; for example, "1.500" with '0' gives "1.5".
 */
package text;

/** Kotlin's String.trimEnd(char) for Java callers. */
public final class StringExt {
    private StringExt() {
    }

    public static String trimEnd(String s, char c) {
        int end = s.length();
        while (end > 0 && s.charAt(end - 1) == c) {
            end--;
        }
        return s.substring(0, end);
    }
}
