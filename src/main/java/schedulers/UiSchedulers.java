package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** RxAndroid's main-thread scheduler under the name the phone screens use. */
public final class UiSchedulers {
    private UiSchedulers() {
    }

    public static Scheduler mainThread() { return AndroidSchedulers.mainThread(); }

    public static Scheduler main() { return AndroidSchedulers.mainThread(); }
}
