/*
 * Carries the state of SearchHistoryRepository.recordSearch across suspensions and calls that
 * method again when resumed, returning its value without Result boxing.
 */
package app.profile2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import uz.nirvanatv.app.domain.model.SearchHistoryPolicy;

// Continuation state for SearchHistoryRepository.recordSearch
public final class RecordSearchResume extends ContinuationImpl {
    /**
     * policy, pending, key, value and extra are slots the owner can fill across a suspension; this
     * class never reads them.
     */
    public SearchHistoryPolicy policy;
    public Object pending;
    public Object key;
    public Object value;
    public Object extra;
    public Object resumeValue;
    public final SearchHistoryRepository owner;
    public int label;

    public RecordSearchResume(SearchHistoryRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // The parameter value shadows the field of the same name, so resumeValue receives the
        // delivered value, not the field.
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        return owner.recordSearch(null, this);
    }
}
