/*
 * Relays a completable's events to another CompletableObserver, moving completion and error onto
 * the given scheduler while onSubscribe passes through directly on the calling thread.
 */
package completables;

import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/** RxJava's observeOn for a Completable as an observer: the end reaches the downstream on the scheduler. */
public final class SchedulingCompletableObserver implements CompletableObserver {
    private final CompletableObserver downstream;
    private final Scheduler scheduler;

    public SchedulingCompletableObserver(CompletableObserver downstream, Scheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(Disposable d) { downstream.onSubscribe(d); }

    /**
     * The Disposable that scheduleDirect returns is dropped here, so disposing the upstream does
     * not cancel an event already posted.
     */
    @Override
    public void onComplete() { scheduler.scheduleDirect(downstream::onComplete); }

    @Override
    public void onError(Throwable e) { scheduler.scheduleDirect(() -> downstream.onError(e)); }
}
