/*
 * Static wrappers over kotlinx.coroutines: build a scope from a context, cancel a scope or a job
 * with no cause, and launch a block in a scope.
 */
package y5;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines' builders under the shrunk name the code calls. */
public final class B_2 {
    private B_2() {
    }

    /** CoroutineScope(context). */
    public static CoroutineScope a(CoroutineContext context) { return CoroutineScopeKt.CoroutineScope(context); }

    /** scope.cancel(). */
    public static void e(CoroutineScope scope) { CoroutineScopeKt.cancel(scope, null); }

    /** job.cancel(). */
    public static void f(Job job) { job.cancel(null); }

    /** scope.launch(context) { block }; the mask marks the defaulted arguments. */
    public static Job p(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // A null context becomes EmptyCoroutineContext, so the coroutine runs on the scope's own
        // context alone; start is always DEFAULT, so the block is scheduled at once.
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }
}
