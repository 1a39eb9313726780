package N1;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.SupervisorKt;

/** The shrunk helper the fragments build their scope with: f(dispatcher, handler) is CoroutineScope(SupervisorJob() + dispatcher). */
public final class a {
    private a() {
    }

    public static D5.e_2 f(CoroutineContext dispatcher, CoroutineContext handler) {
        return new D5.e_2(SupervisorKt.SupervisorJob(null).plus(dispatcher));
    }

    /** prefix + value + suffix, as Kotlin's string templates build it. */
    public static String i(Object value, String prefix, String suffix) { return prefix + value + suffix; }

    /** prefix + first + separator + second. */
    public static String k(String prefix, int first, int second, String separator) { return prefix + first + separator + second; }
}
