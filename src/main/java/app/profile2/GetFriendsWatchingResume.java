/*
 * Keeps the progress of MovieRepository.getFriendsWatching across suspensions and calls it again
 * with this continuation whenever resumed.
 */
package app.profile2;

import java.io.Serializable;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.getFriendsWatching
public final class GetFriendsWatchingResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public GetFriendsWatchingResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Serializable result = owner.getFriendsWatching(this);
        // Identity comparison against the enum marker works through the Serializable type the
        // owner returns; anything else is a finished value and is boxed into Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
