/*
 * Keeps the state of AuthRepositoryImpl.fetchCurrentUser across suspensions; invokeSuspend saves
 * the delivered value, flags label and calls the method again, boxing a finished value into
 * Result.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import uz.nirvanatv.app.data.remote.dto.ApiResponse;
import uz.nirvanatv.app.data.remote.dto.ProfileDto;

// Continuation state for AuthRepositoryImpl.fetchCurrentUser
public final class ProfileFetchResume extends ContinuationImpl {
    public int label;
    /**
     * loader, profile and response are slots the owner may fill to keep an AuthRepositoryImpl, a
     * ProfileDto and an ApiResponse across a suspension; this class never reads them.
     */
    public AuthRepositoryImpl loader;
    public ProfileDto profile;
    public ApiResponse response;
    public Object resumeValue;
    public final AuthRepositoryImpl owner;

    public ProfileFetchResume(AuthRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.fetchCurrentUser(this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
