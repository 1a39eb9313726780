package text;

import java.util.Objects;

/** Kotlin's null-safe equality of two strings under the name the code uses. */
public final class TextMatching {
    private TextMatching() {
    }

    public static boolean sameText(String first, String second) {
        return Objects.equals(first, second);
    }
}
