package checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics under the shrunk name the code calls. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNullParameter(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }
}
