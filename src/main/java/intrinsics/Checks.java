package intrinsics;

/** Kotlin's Intrinsics.checkNotNullExpressionValue. */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullValue(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }
}
