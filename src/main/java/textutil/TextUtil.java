package textutil;

import kotlin.text.StringsKt;

/** Kotlin's text helpers under the name the code calls. */
public final class TextUtil {
    private TextUtil() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
