/*
 * Adapts a completable to a CallbackObserver: the subscription passes straight through, while
 * completion and error are posted through scheduleDirect on the LooperScheduler's scheduler field,
 * so the downstream runs on that scheduler's thread.
 */
package completables;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import observers.CallbackObserver;

import schedulers.LooperScheduler;

/** Hands a completable's end to the observer on the scheduler's thread: completion as a success without value. */
public final class ScheduledCompletableObserver implements CompletableObserver {
    private final CallbackObserver downstream;
    private final LooperScheduler scheduler;

    public ScheduledCompletableObserver(CallbackObserver downstream, LooperScheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        downstream.onSubscribe(d);
    }

    @Override
    public void onComplete() {
        // Completion is delivered as onSuccess(null), so the downstream success handler must
        // accept null.
        scheduler.scheduler.scheduleDirect(() -> downstream.onSuccess(null));
    }

    @Override
    public void onError(Throwable e) {
        scheduler.scheduler.scheduleDirect(() -> downstream.onError(e));
    }
}
