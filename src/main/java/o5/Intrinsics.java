/*
 * Forwards each static call unchanged to Kotlin's kotlin.jvm.internal.Intrinsics, so callers get
 * its null checks and the exceptions it throws for a null parameter, a null expression value or an
 * uninitialized lateinit property.
 */
package o5;

/** Kotlin's Intrinsics under the shrunk package the code imports it from. */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParameter(Object value, String paramName) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName); }

    public static void checkNotNullExpressionValue(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void throwUninitializedPropertyAccessException(String propertyName) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}
