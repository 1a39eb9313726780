/*
 * Forwards each call unchanged to the matching method of Kotlin's Intrinsics, so the checks throw
 * or compare just as Kotlin's generated null checks do.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics under the shrunk name the code calls. */
public final class NullChecks {
    /**
     * The private constructor leaves only the static methods usable.
     */
    private NullChecks() {
    }

    public static void checkNotNullParameter(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }

    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void checkNotNull(Object value, String expression) { Intrinsics.checkNotNull(value, expression); }

    /**
     * Throws the exception Kotlin raises when a lateinit property is read before it is set.
     */
    public static void throwUninitialized(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }

    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}
