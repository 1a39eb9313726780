package services;

import core.EventBus;

import rxcore.EventSource;

/** The event bus under the name some screens use. */
public final class AppEvents {
    /** Posts to the bus (settings' logout). */
    public static final Poster bus = new Poster();

    private AppEvents() {
    }

    public static <T> EventSource<T> observe(Class<T> type) {
        return new EventSource<>(EventBus.observe(type));
    }

    public static final class Poster {
        public void post(Object event) { EventBus.bus.onNext(event); }
    }
}
