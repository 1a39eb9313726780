/*
 * Holds the progress of MovieRepository.getSeasons between suspensions; on resume it saves the
 * delivered value, flags label and re-enters the method.
 */
package app.profile2;

import java.io.Serializable;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.getSeasons
public final class GetSeasonsResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public GetSeasonsResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Serializable result = owner.getSeasons(0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // A finished call's bare Result value is boxed again; the Serializable type is the owner's
        // return type.
        return new Result(result);
    }
}
