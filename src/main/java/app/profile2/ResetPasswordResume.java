/*
 * Carries the state of AuthRepositoryImpl.resetPassword across suspensions and calls it again when
 * resumed.
 */
package app.profile2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AuthRepositoryImpl.resetPassword
public final class ResetPasswordResume extends ContinuationImpl {
    public int label;
    /**
     * loader is a slot the owner can fill across a suspension; nothing here reads it.
     */
    public AuthRepositoryImpl loader;
    public Object resumeValue;
    public final AuthRepositoryImpl owner;

    public ResetPasswordResume(AuthRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        // Returned as is, suspension marker included, without Result boxing.
        return owner.resetPassword(null, null, null, null, this);
    }
}
