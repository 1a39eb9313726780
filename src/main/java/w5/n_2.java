package w5;

/** Kotlin's StringsKt (replace/startsWith) under the shrunk name the code calls. */
public final class n_2 {
    private n_2() {
    }

    /** replace(old, new). */
    public static String P(String text, String oldValue, String newValue) { return kotlin.text.StringsKt.replace(text, oldValue, newValue, false); }

    /** startsWith(prefix, ignoreCase). */
    public static boolean R(String text, boolean ignoreCase, String prefix) { return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase); }
}
