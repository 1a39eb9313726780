/*
 * Holds the state of SearchHistoryRepository.syncHistory between suspensions; on resume it saves
 * the delivered value and re-enters the method, boxing a finished value into Result.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SearchHistoryRepository.syncHistory
public final class SyncHistoryResume extends ContinuationImpl {
    /**
     * pending and key are slots for the owner across a suspension; nothing here reads them.
     */
    public Object pending;
    public Object key;
    public Object resumeValue;
    public final SearchHistoryRepository owner;
    public int label;

    public SyncHistoryResume(SearchHistoryRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.syncHistory(this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
