package rxandroid;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** RxAndroid's main-thread scheduler under the name the settings screen uses. */
public final class HandlerScheduler extends Scheduler {
    private final Scheduler mainThread = AndroidSchedulers.mainThread();

    @Override
    public Worker createWorker() { return mainThread.createWorker(); }
}
