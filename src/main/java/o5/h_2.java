/*
 * Static forwards to Kotlin's Intrinsics under one-letter names: a is a null-safe equality test,
 * and b, d, e and k throw Kotlin's exceptions for a null value, a null expression, a null
 * parameter or an uninitialized property.
 */
package o5;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics under the shrunk name the code calls. */
public final class h_2 {
    private h_2() {
    }

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void b(Object value) { Intrinsics.checkNotNull(value); }

    public static void d(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void e(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }

    public static void k(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}
