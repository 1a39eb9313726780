package checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null and equality checks (Intrinsics) under the name the code uses. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void checkNotNull(Object value, String expression) { Intrinsics.checkNotNull(value, expression); }

    public static void checkNotNullParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void throwUninitialized(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }

    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}
