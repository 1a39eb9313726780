package w5;

/** Kotlin's StringsKt (JVM part) under the shrunk name the code calls: R is startsWith(prefix, ignoreCase). */
public final class n_2 {
    private n_2() {
    }

    public static boolean R(String text, boolean ignoreCase, String prefix) { return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase); }
}
