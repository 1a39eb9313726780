package N1;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.SupervisorKt;

/** The shrunk helper the fragments build their scope with: f(dispatcher, handler) is CoroutineScope(SupervisorJob() + dispatcher + handler). */
public final class a {
    private a() {
    }

    public static D5.e_2 f(CoroutineContext dispatcher, CoroutineContext handler) {
        return new D5.e_2(SupervisorKt.SupervisorJob(null).plus(dispatcher).plus(handler));
    }

    /** text.toLowerCase(locale) with Kotlin's checks on the locale and the result. */
    public static String p(java.util.Locale locale, String localeName, String text, java.util.Locale lowerLocale, String resultName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, localeName);
        String lower = text.toLowerCase(lowerLocale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lower, resultName);
        return lower;
    }

    /** prefix + value + suffix, as Kotlin's string templates build it. */
    public static String i(Object value, String prefix, String suffix) { return prefix + value + suffix; }

    /** prefix + first + separator + second. */
    public static String k(String prefix, int first, int second, String separator) { return prefix + first + separator + second; }
}
