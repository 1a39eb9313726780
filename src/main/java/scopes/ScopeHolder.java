/*
 * Implements CoroutineScope by returning the context it was built with, so coroutines started in
 * this scope use that context's elements.
 */
package scopes;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** A coroutine scope over one context. */
public final class ScopeHolder implements CoroutineScope {
    public final CoroutineContext context;

    public ScopeHolder(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() { return context; }
}
