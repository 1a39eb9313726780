/*
 * Resumes AuthRepositoryImpl.register after a suspension by re-entering it with this object as
 * continuation.
 */
package app.profile2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AuthRepositoryImpl.register
public final class RegisterResume extends ContinuationImpl {
    public int label;
    /**
     * loader is a slot for the owner's use across suspensions; this class never reads it.
     */
    public AuthRepositoryImpl loader;
    public Object resumeValue;
    public final AuthRepositoryImpl owner;

    public RegisterResume(AuthRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        // The owner's value, suspension marker included, is returned without Result boxing.
        return owner.register(null, null, null, null, null, this);
    }
}
