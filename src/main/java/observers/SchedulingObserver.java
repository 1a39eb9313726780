/*
 * Moves a Single's outcome onto a Scheduler: onSubscribe passes straight through, while onSuccess
 * and onError are each posted with scheduleDirect, so the downstream sees them on the scheduler's
 * thread rather than the source's.
 */
package observers;

import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/** RxJava's observeOn for a Single as an observer: the result reaches the downstream on the scheduler. */
public final class SchedulingObserver<T> implements SingleObserver<T> {
    private final SingleObserver<? super T> downstream;
    private final Scheduler scheduler;

    /**
     * The int argument is not stored.
     */
    public SchedulingObserver(SingleObserver<? super T> downstream, Scheduler scheduler, int selector) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(Disposable d) { downstream.onSubscribe(d); }

    @Override
    public void onSuccess(T value) { scheduler.scheduleDirect(() -> downstream.onSuccess(value)); }

    @Override
    public void onError(Throwable e) { scheduler.scheduleDirect(() -> downstream.onError(e)); }
}
