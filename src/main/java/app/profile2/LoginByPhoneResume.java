/*
 * Holds the state of AuthRepositoryImpl.loginByPhone between suspensions; invokeSuspend stores the
 * delivered value, flags label and calls the method again.
 */
package app.profile2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import uz.nirvanatv.app.data.remote.dto.ApiResponse;

// Continuation state for AuthRepositoryImpl.loginByPhone
public final class LoginByPhoneResume extends ContinuationImpl {
    public int label;
    /**
     * loader and response are slots kept for the owner across a suspension; nothing here reads
     * them.
     */
    public AuthRepositoryImpl loader;
    public ApiResponse response;
    public Object resumeValue;
    public final AuthRepositoryImpl owner;

    public LoginByPhoneResume(AuthRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        // The owner's value goes back unboxed, whether it is the suspension marker or a finished
        // result.
        return owner.loginByPhone(null, this);
    }
}
