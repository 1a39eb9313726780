package intrinsics;

/** Kotlin's Intrinsics under the shrunk name the balance step calls: e checks a parameter, b a value. */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void e(Object value, String paramName) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName); }

    public static void b(Object value) { kotlin.jvm.internal.Intrinsics.checkNotNull(value); }

    public static void checkNotNullParameter(Object value, String paramName) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName); }

    public static void checkNotNullExpressionValue(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void throwUninitializedPropertyAccessException(String propertyName) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}
