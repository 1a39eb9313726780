/*
 * Moves delivery of a result onto a scheduler for three source kinds, picked by overload; the
 * middle argument is ignored in each.
 */
package io.sentry;

import chains.ChainedTask;

import io.reactivex.Scheduler;
import io.reactivex.Single;

/** The shrinker's observeOn helper: the single's result is delivered on the scheduler. */
public final class G1_2 {
    private G1_2() {
    }

    /**
     * An Rx Single is handed with the scheduler to ChainedTask instead of calling observeOn here.
     */
    public static <T> ChainedTask<T> f(Single<T> source, Object unused, Scheduler scheduler) {
        return new ChainedTask<>(source, scheduler);
    }

    public static <T> reactive.Task<T> f(reactive.Task<T> source, Object unused, Scheduler scheduler) {
        return source.observeOn(scheduler);
    }

    public static <T> reactive.SingleResult<T> f(reactive.SingleResult<T> source, Object unused, Scheduler scheduler) {
        return source.observeOn(scheduler);
    }
}
