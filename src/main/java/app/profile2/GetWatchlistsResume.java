/*
 * Resumes MovieRepository.getWatchlists: stores the value delivered on resume and calls the method
 * again with this continuation.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.getWatchlists
public final class GetWatchlistsResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public GetWatchlistsResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.getWatchlists(this);
        // The suspension marker must reach the caller unboxed; only a finished value is wrapped in
        // Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
