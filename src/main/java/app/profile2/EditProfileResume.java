/*
 * Holds the state of ProfileRepository.editProfile between suspensions; invokeSuspend stores the
 * resumed value, flags label and calls the method again.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ProfileRepository.editProfile
public final class EditProfileResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final ProfileRepository owner;

    public EditProfileResume(ProfileRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.editProfile(0, null, null, null, this);
        // Only the suspension marker skips boxing, so the caller can tell a pending call from a
        // finished Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
