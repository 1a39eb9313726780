package w5;

/** Kotlin's StringsKt (number parsing) under the shrunk name the code calls: K is toIntOrNull(). */
public final class m_2 {
    private m_2() {
    }

    public static Integer K(String text) { return kotlin.text.StringsKt.toIntOrNull(text); }
}
