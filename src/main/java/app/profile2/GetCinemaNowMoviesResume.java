/*
 * Resumes MovieRepository.getCinemaNowMovies: stores the value it is resumed with, marks label and
 * calls the method again with itself.
 */
package app.profile2;

import java.io.Serializable;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.getCinemaNowMovies
public final class GetCinemaNowMoviesResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public GetCinemaNowMoviesResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        // Held as Serializable because that is the owner's return type; the enum suspension marker
        // is Serializable too, so the identity check still works.
        Serializable result = owner.getCinemaNowMovies(0, 0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
