package scheduling;

import io.reactivex.android.schedulers.AndroidSchedulers;

/** RxAndroid's main-thread scheduler under the name the IPTV player uses. */
public final class MainSchedulers {
    private MainSchedulers() {
    }

    public static TaskScheduler mainThread() { return new TaskScheduler(AndroidSchedulers.mainThread()); }
}
