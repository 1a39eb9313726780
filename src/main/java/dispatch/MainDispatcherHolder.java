/*
 * When the class is first loaded, it creates one HandlerDispatcher over
 * Dispatchers.Main.immediate, which runs work in place if already on the main thread.
 */
package dispatch;

import handler.HandlerDispatcher;

/** kotlinx.coroutines' MainDispatcherLoader: dispatcher.immediate is Dispatchers.Main.immediate. */
public final class MainDispatcherHolder {
    public static final Holder dispatcher = new Holder();

    private MainDispatcherHolder() {
    }

    public static final class Holder {
        public final HandlerDispatcher immediate = new HandlerDispatcher(kotlinx.coroutines.Dispatchers.getMain().getImmediate());
    }
}
