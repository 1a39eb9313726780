/*
 * Resumes MovieRepository.deleteWatchlist after a suspension, calling it again with this
 * continuation once the delivered value is stored.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.deleteWatchlist
public final class DeleteWatchlistResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public DeleteWatchlistResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.deleteWatchlist(0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // A completed call yields the bare Result value, so it is boxed again before being handed
        // to the caller.
        return new Result(result);
    }
}
