/*
 * Keeps the state of ProfileRepository.getProfiles across suspensions; invokeSuspend stores the
 * resumed value and calls the method again with itself.
 */
package app.profile2;

import java.io.Serializable;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ProfileRepository.getProfiles
public final class GetProfilesResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final ProfileRepository owner;

    public GetProfilesResume(ProfileRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        // Serializable mirrors the owner's return type; the enum suspension marker fits it and is
        // returned unboxed, while other values are boxed into Result.
        Serializable result = owner.getProfiles(this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
