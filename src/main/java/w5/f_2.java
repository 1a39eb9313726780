package w5;

/** Kotlin's StringsKt under the shrunk name the code calls: w0 is trim(). */
public final class f_2 {
    private f_2() {
    }

    public static CharSequence w0(CharSequence text) { return kotlin.text.StringsKt.trim(text); }

    /** isBlank(). */
    public static boolean b0(CharSequence text) { return kotlin.text.StringsKt.isBlank(text); }

    /** indexOf(char) with the defaults of the mask: from 0, case-sensitive. */
    public static int Y(CharSequence text, char c, int startIndex, int mask) {
        return kotlin.text.StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    /** contains(other, ignoreCase). */
    public static boolean S(CharSequence text, CharSequence other, boolean ignoreCase) { return kotlin.text.StringsKt.contains(text, other, ignoreCase); }

    /** take(n). */
    public static String v0(int n, String text) { return kotlin.text.StringsKt.take(text, n); }

    /** lastIndex. */
    public static int W(CharSequence text) { return text.length() - 1; }
}
