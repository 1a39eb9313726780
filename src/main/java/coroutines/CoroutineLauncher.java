/*
 * Static helpers: createScope wraps a context in a ScopeHolder, and launch and cancel hand their
 * arguments straight to y5.B_2.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import scopes.ScopeHolder;

/** CoroutineScope(context) and scope.launch { } as the billing lifecycle calls them. */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /**
     * Each call makes a new holder; nothing is cached.
     */
    public static ScopeHolder createScope(CoroutineContext context) { return new ScopeHolder(context); }

    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return y5.B_2.p(scope, context, block, mask);
    }

    /** scope.cancel(). */
    public static void cancel(kotlinx.coroutines.CoroutineScope scope) { y5.B_2.e(scope); }
}
