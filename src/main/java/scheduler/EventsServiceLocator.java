package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** RxAndroid's main-thread scheduler under the name the code uses. */
public class EventsServiceLocator extends Scheduler {
    @Override
    public Worker createWorker() {
        return AndroidSchedulers.mainThread().createWorker();
    }
}
