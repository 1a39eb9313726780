package text;

/** Kotlin's CharSequence.trim() for Java callers. */
public final class Texts {
    private Texts() {
    }

    public static CharSequence trim(String s) {
        return s.trim();
    }
}
