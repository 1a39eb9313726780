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
}
