/*
 * Wraps another main-thread dispatcher and forwards each overridden call to it, so scheduling, the
 * immediate variant and the dispatch-needed test all behave as the wrapped one's.
 */
package handler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** The main-thread dispatcher (HandlerContext); it delegates to the real one. */
public final class HandlerDispatcher extends MainCoroutineDispatcher {
    public final MainCoroutineDispatcher main;

    public HandlerDispatcher(MainCoroutineDispatcher main) {
        this.main = main;
    }

    /**
     * Returns the wrapped dispatcher's immediate form, not a wrapper around it.
     */
    @Override public MainCoroutineDispatcher getImmediate() { return main.getImmediate(); }

    @Override public boolean isDispatchNeeded(CoroutineContext context) { return main.isDispatchNeeded(context); }

    @Override public void dispatch(CoroutineContext context, Runnable block) { main.dispatch(context, block); }
}
