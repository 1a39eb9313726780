/*
 * Resumes MovieRepository.fetchMostCommentedMovies by saving the delivered value and re-entering
 * that method with this object as continuation.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.fetchMostCommentedMovies
public final class FetchMostCommentedMoviesResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public FetchMostCommentedMoviesResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        // The sign bit marks a resumption; under Kotlin's suspend convention the owner clears it
        // and continues from the stored step.
        this.label |= Integer.MIN_VALUE;
        Object result = owner.fetchMostCommentedMovies(0, 0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
