package network;

import core.EventBus;

import rxcore.EventSource;

/** The phone event bus (core.EventBus) under the name the support chat listens through. */
public final class EventHub {
    private EventHub() {
    }

    public static <T> EventSource<T> listen(Class<T> type) {
        return new EventSource<>(EventBus.listen(type));
    }
}
