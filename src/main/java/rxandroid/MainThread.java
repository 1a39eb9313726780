package rxandroid;

/** AndroidSchedulers.mainThread under the name the settings screen uses. */
public final class MainThread {
    private MainThread() {
    }

    public static HandlerScheduler scheduler() { return new HandlerScheduler(); }
}
