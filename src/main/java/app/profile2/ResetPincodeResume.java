/*
 * Resumes ProfileRepository.resetPincode: stores the delivered value, flags label and re-enters
 * the method, boxing a finished value into Result.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ProfileRepository.resetPincode
public final class ResetPincodeResume extends ContinuationImpl {
    public int label;
    /**
     * loader is a slot for the owner across suspensions; this class never reads it.
     */
    public ProfileRepository loader;
    public Object resumeValue;
    public final ProfileRepository owner;

    public ResetPincodeResume(ProfileRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        // The sign bit tells the owner to continue from the saved step.
        this.label |= Integer.MIN_VALUE;
        Object result = owner.resetPincode(this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
