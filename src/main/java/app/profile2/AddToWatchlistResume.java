/*
 * Keeps the state of MovieRepository.addToWatchlist across suspensions: on resume it records the
 * delivered value, flags label and calls that method again with itself, boxing a finished value
 * into Result.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.addToWatchlist
public final class AddToWatchlistResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public AddToWatchlistResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        // The sign bit signals a resumption, so the owner reuses this state rather than starting
        // anew.
        this.label |= Integer.MIN_VALUE;
        Object result = owner.addToWatchlist(0, 0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
