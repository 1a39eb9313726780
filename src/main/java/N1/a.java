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

    /** The message builder of a failed check: prefix, the number, suffix. */
    public static String i(int value, String prefix, String suffix) { return prefix + value + suffix; }
}
