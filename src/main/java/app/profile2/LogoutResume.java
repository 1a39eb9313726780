/*
 * Resumes AuthRepositoryImpl.logout: saves the delivered value, sets the sign bit of label and
 * calls the method again with itself.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AuthRepositoryImpl.logout
public final class LogoutResume extends ContinuationImpl {
    public int label;
    /**
     * loader is declared for the owner's use across suspensions; nothing in this class reads it.
     */
    public AuthRepositoryImpl loader;
    public Object resumeValue;
    public final AuthRepositoryImpl owner;

    public LogoutResume(AuthRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.logout(this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // A finished value is boxed into Result; the suspension marker returns bare so the caller
        // keeps waiting.
        return new Result(result);
    }
}
