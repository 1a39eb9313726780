/*
 * Holds the state of MovieRepository.createWatchlist between suspensions; invokeSuspend re-enters
 * that method with this object and boxes a finished value into Result.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.createWatchlist
public final class CreateWatchlistResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public CreateWatchlistResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        // The sign bit lets the owner recognise this object as a resumed state instead of a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        Object result = owner.createWatchlist(0, this, null);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
