package strings;

/** Kotlin's endsWith under the shrunk helper name the code calls: endsWith(text, ignoreCase, suffix). */
public final class StringsKt2 {
    private StringsKt2() {
    }

    public static boolean endsWith(String text, boolean ignoreCase, String suffix) { return kotlin.text.StringsKt.endsWith(text, suffix, ignoreCase); }
}
