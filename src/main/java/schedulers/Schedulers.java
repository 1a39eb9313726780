package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** RxAndroid's main-thread scheduler under the player screens' name. */
public final class Schedulers {
    private Schedulers() {
    }

    public static Scheduler mainThread() { return AndroidSchedulers.mainThread(); }
}
