package parsing;

/** Kotlin's String?.toIntOrNull(): null for null or a text that is no int. */
public final class IntParser {
    private IntParser() {
    }

    public static Integer parseOrNull(String text) {
        return text == null ? null : kotlin.text.StringsKt.toIntOrNull(text);
    }
}
