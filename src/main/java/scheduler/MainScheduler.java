package scheduler;

/** AndroidSchedulers.mainThread() under the name the code calls. */
public final class MainScheduler {
    private static final EventsServiceLocator MAIN = new EventsServiceLocator();

    private MainScheduler() {
    }

    public static EventsServiceLocator get() {
        return MAIN;
    }
}
