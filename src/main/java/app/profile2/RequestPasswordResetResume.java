/*
 * Keeps the state of AuthRepositoryImpl.requestPasswordReset between suspensions and re-enters it
 * on resume, boxing a finished value into Result.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AuthRepositoryImpl.requestPasswordReset
public final class RequestPasswordResetResume extends ContinuationImpl {
    public int label;
    /**
     * loader is kept for the owner across a suspension; this class never reads it.
     */
    public AuthRepositoryImpl loader;
    public Object resumeValue;
    public final AuthRepositoryImpl owner;

    public RequestPasswordResetResume(AuthRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        // The sign bit marks a resumption, so the owner picks up at label instead of starting
        // over.
        this.label |= Integer.MIN_VALUE;
        Object result = owner.requestPasswordReset(null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
