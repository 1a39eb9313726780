/*
 * Holds the state of MovieRepository.getMovieComments between suspensions; on resume it records
 * the delivered value and calls the method again, boxing a finished value into Result.
 */
package app.profile2;

import java.io.Serializable;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.getMovieComments
public final class GetMovieCommentsResume extends ContinuationImpl {
    /**
     * resumeValue2, not the int field resumeValue, receives the value delivered on resume;
     * resumeValue is a slot this class never touches.
     */
    public Object resumeValue2;
    public int label;
    public final MovieRepository owner;
    public int resumeValue;

    public GetMovieCommentsResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue2 = value;
        this.label |= Integer.MIN_VALUE;
        Serializable result = owner.getMovieComments(0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
