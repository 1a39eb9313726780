package services;

import core.EventBus;

import io.reactivex.Observable;

/** The event bus under the name some screens use. */
public final class AppEvents {
    private AppEvents() {
    }

    public static <T> Observable<T> observe(Class<T> type) {
        return EventBus.observe(type);
    }
}
