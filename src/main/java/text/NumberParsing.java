package text;

import kotlin.text.StringsKt;

/** Kotlin's String.toIntOrNull under the name the code uses. */
public final class NumberParsing {
    private NumberParsing() {
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
