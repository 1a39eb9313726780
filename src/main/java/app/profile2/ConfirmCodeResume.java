/*
 * Carries the state of AuthRepositoryImpl.confirmCode across suspensions and re-enters that method
 * when resumed.
 */
package app.profile2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AuthRepositoryImpl.confirmCode
public final class ConfirmCodeResume extends ContinuationImpl {
    public int label;
    /**
     * loader is a slot the owner may fill across a suspension; this class never reads it.
     */
    public AuthRepositoryImpl loader;
    public Object resumeValue;
    public final AuthRepositoryImpl owner;

    public ConfirmCodeResume(AuthRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        // Returns whatever the owner gives, suspension marker included, with no Result boxing.
        return owner.confirmCode(null, null, this);
    }
}
