/*
 * Null checks in Kotlin's style: a null value raises a NullPointerException naming the expression,
 * and a lateinit read raises Kotlin's uninitialized-property error.
 */
package intrinsics;

/** Kotlin's Intrinsics.checkNotNullExpressionValue. */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullValue(Object value, String expression) {
        // Example: the expression "binding" gives the message "binding must not be null".
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static void checkNotNullExpression(Object value, String expression) {
        checkNotNullValue(value, expression);
    }

    /** Kotlin's lateinit property read before it was set. */
    public static void throwUninitialized(String property) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + property + " has not been initialized");
    }
}
