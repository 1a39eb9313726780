package z5;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** The main-thread dispatcher (HandlerContext) under the shrunk name the code holds; it delegates to the real one. */
public final class c_2 extends MainCoroutineDispatcher {
    public final MainCoroutineDispatcher main;

    public c_2(MainCoroutineDispatcher main) {
        this.main = main;
    }

    @Override public MainCoroutineDispatcher getImmediate() { return main.getImmediate(); }
    @Override public boolean isDispatchNeeded(CoroutineContext context) { return main.isDispatchNeeded(context); }
    @Override public void dispatch(CoroutineContext context, Runnable block) { main.dispatch(context, block); }
}
