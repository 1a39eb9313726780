/*
 * Resumes MovieRepository.getMoviesByCategory by saving the incoming value and re-entering that
 * method with this continuation.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.getMoviesByCategory
public final class GetMoviesByCategoryResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public GetMoviesByCategoryResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        // Setting the sign bit tells the owner, under Kotlin's suspend convention, to reuse this
        // state and continue at label.
        this.label |= Integer.MIN_VALUE;
        Object result = owner.getMoviesByCategory(null, 0, 0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
