package strings;

/** Kotlin's endsWith(suffix, ignoreCase) as the code calls it: endsWith(text, ignoreCase, suffix). */
public final class StringsKt2 {
    private StringsKt2() {
    }

    public static boolean endsWith(String text, boolean ignoreCase, String suffix) { return kotlin.text.StringsKt.endsWith(text, suffix, ignoreCase); }
}
