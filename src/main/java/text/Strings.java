package text;

/** String comparisons the web screens call. */
public final class Strings {
    private Strings() {
    }

    /** Null-safe; two nulls are equal. */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
