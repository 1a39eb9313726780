package D5;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** kotlinx.coroutines' ContextScope under the shrunk name the code holds: a scope over one context. */
public final class e_2 implements CoroutineScope {
    public final CoroutineContext context;

    public e_2(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() { return context; }
}
