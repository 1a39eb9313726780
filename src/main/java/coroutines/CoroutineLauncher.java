package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines' launch under the name the code calls: launch(scope, context, block, mask) is scope.launch(context) { block }. */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) { return y5.B_2.p(scope, context, block, mask); }
}
