/*
 * Gives coroutine builders a scope whose context is exactly the one passed in; it adds no Job, so
 * cancellation follows whatever Job that context holds.
 */
package dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** kotlinx.coroutines' ContextScope: a scope over one context. */
public final class CoroutineScopeImpl implements CoroutineScope {
    public final CoroutineContext context;

    public CoroutineScopeImpl(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() { return context; }
}
