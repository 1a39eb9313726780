/*
 * Exposes the immediate variant of the main dispatcher through a static holder, looked up once
 * when the class is initialized and reused afterwards.
 */
package scopes;

/** kotlinx.coroutines' MainDispatcherLoader: dispatcher.immediate is Dispatchers.Main.immediate. */
public final class MainDispatcherLoader {
    public static final Holder dispatcher = new Holder();

    private MainDispatcherLoader() {
    }

    public static final class Holder {
        public final kotlinx.coroutines.MainCoroutineDispatcher immediate = kotlinx.coroutines.Dispatchers.getMain().getImmediate();
    }
}
