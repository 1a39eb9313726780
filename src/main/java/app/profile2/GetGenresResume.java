/*
 * Resumes MovieRepository.getGenres after a suspension, storing the delivered value and
 * re-entering the method with itself.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.getGenres
public final class GetGenresResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public GetGenresResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        // The sign bit marks a resumption, so the owner continues from label instead of starting
        // over.
        this.label |= Integer.MIN_VALUE;
        Object result = owner.getGenres(this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
