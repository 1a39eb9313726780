package engine;

/** The phone front end's event bus (AppEvents over core.EventBus) under the name the push service posts to. */
public final class EventBus {
    public static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public void post(Object event) {
        services.AppEvents.bus.post(event);
    }
}
