package strings;

/** Kotlin's StringsKt as the code calls it: isBlank() and trim(). */
public final class StringsKt {
    private StringsKt() {
    }

    public static boolean isBlank(CharSequence text) { return kotlin.text.StringsKt.isBlank(text); }

    public static CharSequence trim(CharSequence text) { return kotlin.text.StringsKt.trim(text); }
}
