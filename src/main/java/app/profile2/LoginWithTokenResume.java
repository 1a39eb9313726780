/*
 * Keeps the state of AuthRepositoryImpl.loginWithToken across suspensions and re-enters it on
 * resume, boxing a finished value into Result.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AuthRepositoryImpl.loginWithToken
public final class LoginWithTokenResume extends ContinuationImpl {
    public int label;
    /**
     * loader is a slot the owner may fill across a suspension; this class never reads it.
     */
    public AuthRepositoryImpl loader;
    public Object resumeValue;
    public final AuthRepositoryImpl owner;

    public LoginWithTokenResume(AuthRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        // The sign bit marks a resumption, so the owner continues from label rather than starting
        // anew.
        this.label |= Integer.MIN_VALUE;
        Object result = owner.loginWithToken(null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
