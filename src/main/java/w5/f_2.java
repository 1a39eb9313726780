package w5;

/** Kotlin's StringsKt under the shrunk name the code calls: w0 is trim(). */
public final class f_2 {
    private f_2() {
    }

    public static CharSequence w0(CharSequence text) { return kotlin.text.StringsKt.trim(text); }

    /** isBlank(). */
    public static boolean b0(CharSequence text) { return kotlin.text.StringsKt.isBlank(text); }
}
