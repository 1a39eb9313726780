/*
 * Keeps the state of SearchHistoryRepository.syncSessionHistory across suspensions; invokeSuspend
 * stores the delivered value, flags label and calls the method again, boxing a finished value into
 * Result.
 */
package app.profile2;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SearchHistoryRepository.syncSessionHistory
public final class SyncSessionHistoryResume extends ContinuationImpl {
    /**
     * results, items, pending and key are slots the owner may fill to keep lists and values across
     * a suspension; this class never reads them.
     */
    public List results;
    public List items;
    public Object pending;
    public Object key;
    public Object resumeValue;
    public final SearchHistoryRepository owner;
    public int label;

    public SyncSessionHistoryResume(SearchHistoryRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.syncSessionHistory(null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
