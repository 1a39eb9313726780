package strings;

/** Kotlin's isBlank under the name the push service calls. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) { return kotlin.text.StringsKt.isBlank(text); }
}
