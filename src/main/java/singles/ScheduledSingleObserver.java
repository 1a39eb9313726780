/*
 * Wraps a downstream SingleObserver: the subscription passes through at once on the caller's
 * thread, while success and error are each posted to the LooperScheduler's inner scheduler, so the
 * downstream gets the result on that thread.
 */
package singles;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import schedulers.LooperScheduler;

/** Hands a single's result to the observer on the scheduler's thread (observeOn). */
public final class ScheduledSingleObserver<T> implements SingleObserver<T> {
    private final SingleObserver<T> downstream;
    private final LooperScheduler scheduler;

    public ScheduledSingleObserver(SingleObserver<T> downstream, LooperScheduler scheduler, int selector) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Passed straight through so the downstream can dispose before the result arrives.
        downstream.onSubscribe(d);
    }

    @Override
    public void onSuccess(T value) {
        scheduler.scheduler.scheduleDirect(() -> downstream.onSuccess(value));
    }

    @Override
    public void onError(Throwable e) {
        scheduler.scheduler.scheduleDirect(() -> downstream.onError(e));
    }
}
