package network;

import rxcore.EventSource;

/** The phone event bus (AppEvents over core.EventBus) under the name the support chat listens through. */
public final class EventHub {
    private EventHub() {
    }

    public static <T> EventSource<T> listen(Class<T> type) {
        return services.AppEvents.observe(type);
    }
}
