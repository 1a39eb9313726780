/*
 * Resumes MovieRepository.clearViewHistory: invokeSuspend saves the incoming value, marks label
 * and calls the method again with this object.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.clearViewHistory
public final class ClearViewHistoryResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public ClearViewHistoryResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.clearViewHistory(null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // Only a finished value is boxed into Result; the suspension marker must go back bare so
        // the caller keeps waiting.
        return new Result(result);
    }
}
