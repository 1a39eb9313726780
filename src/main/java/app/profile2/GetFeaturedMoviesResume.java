/*
 * Keeps the state of MovieRepository.getFeaturedMovies across suspensions; on resume it saves the
 * delivered value, flags label and re-enters that method.
 */
package app.profile2;

import java.io.Serializable;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.getFeaturedMovies
public final class GetFeaturedMoviesResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public GetFeaturedMoviesResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Serializable result = owner.getFeaturedMovies(0, 0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // A finished call returns the unboxed Result value, which is wrapped again here; the
        // Serializable type comes from the owner's signature.
        return new Result(result);
    }
}
