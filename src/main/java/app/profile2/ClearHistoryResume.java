/*
 * Keeps the state of SearchHistoryRepository.clearHistory across suspensions and re-enters that
 * method on resume, boxing a finished value into Result.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SearchHistoryRepository.clearHistory
public final class ClearHistoryResume extends ContinuationImpl {
    /**
     * pending, key and state are slots the owner can fill to carry values over a suspension;
     * nothing in this class reads them.
     */
    public Object pending;
    public Object resumeValue;
    public final SearchHistoryRepository owner;
    public G5.a key;
    public UserSession state;
    public int label;

    public ClearHistoryResume(SearchHistoryRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        // Sets the sign bit so the owner treats the call as a resumption at label.
        this.label |= Integer.MIN_VALUE;
        Object result = owner.clearHistory(this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
