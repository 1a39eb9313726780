package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** RxAndroid's main-thread scheduler under the name the support chat uses. */
public final class MainThread {
    private MainThread() {
    }

    public static Scheduler scheduler() { return AndroidSchedulers.mainThread(); }
}
