package core;

import io.reactivex.Observable;

/** The phone's event bus (EventBus.observe) under the name the like box listens through. */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static <T> Observable<T> of(Class<T> type) { return EventBus.observe(type); }
}
