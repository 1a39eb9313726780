/*
 * Wraps a Single with one operator applied once at construction: observeOn for the scheduler
 * constructor, doFinally for the action constructor. Every subscriber is forwarded to that wrapped
 * chain.
 */
package chains;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Action;

/**
 * A Single after one RxJava operator: observeOn(scheduler), or (selector 1) doFinally(action).
 */
public final class ChainedTask<T> extends Single<T> {
    private final Single<T> chained;

    public ChainedTask(Single<T> source, Scheduler scheduler) {
        chained = source.observeOn(scheduler);
    }

    public ChainedTask(Single<T> source, int selector, Action action) {
        chained = source.doFinally(action);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        // Subscribers attach to the chain built in the constructor, so the operator applies to
        // each of them.
        chained.subscribe(observer);
    }
}
