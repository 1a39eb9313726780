package rxandroid;

/** AndroidSchedulers.mainThread under the name the settings screen and the support chat use. */
public final class MainThread {
    private MainThread() {
    }

    public static HandlerScheduler scheduler() { return new HandlerScheduler(); }
}
