/*
 * Carries the state of SearchHistoryRepository.loadHistory across suspensions and re-enters that
 * method on resume.
 */
package app.profile2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SearchHistoryRepository.loadHistory
public final class LoadHistoryResume extends ContinuationImpl {
    /**
     * first, second and pending are slots the owner can fill across a suspension; this class never
     * reads them.
     */
    public Object first;
    public Object second;
    public Object pending;
    public Object resumeValue;
    public final SearchHistoryRepository owner;
    public int label;

    public LoadHistoryResume(SearchHistoryRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        // Returns the owner's value as is, suspension marker included, with no Result boxing.
        return owner.loadHistory(this);
    }
}
