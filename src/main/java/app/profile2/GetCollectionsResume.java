/*
 * Holds the progress of MovieRepository.getCollections between suspensions; invokeSuspend
 * re-enters the method and boxes a finished value into Result.
 */
package app.profile2;

import java.io.Serializable;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.getCollections
public final class GetCollectionsResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public GetCollectionsResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        // Raising the sign bit tells the owner this is a resumption of the saved state rather than
        // a new call.
        this.label |= Integer.MIN_VALUE;
        Serializable result = owner.getCollections(0, 0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
