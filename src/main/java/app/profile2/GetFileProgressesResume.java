/*
 * Holds the state of MovieRepository.getFileProgresses between suspensions and re-enters it on
 * resume, wrapping a finished value in Result.
 */
package app.profile2;

import java.io.Serializable;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.getFileProgresses
public final class GetFileProgressesResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public GetFileProgressesResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        // Typed Serializable after the owner's signature; the suspension marker is an enum and so
        // satisfies that type as well.
        Serializable result = owner.getFileProgresses(null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
