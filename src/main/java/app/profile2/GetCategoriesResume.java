/*
 * Keeps the state of MovieRepository.getCategories across suspensions and re-enters it on resume,
 * wrapping a finished value in Result.
 */
package app.profile2;

import java.io.Serializable;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.getCategories
public final class GetCategoriesResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public GetCategoriesResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        // The owner's declared type is Serializable, which fits both the enum suspension marker
        // and a finished value, so the identity check below still works.
        Serializable result = owner.getCategories(this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
