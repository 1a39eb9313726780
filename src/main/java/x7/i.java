package x7;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics under the shrunk name the phone models call. */
public final class i {
    private i() {
    }

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void e(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }
}
