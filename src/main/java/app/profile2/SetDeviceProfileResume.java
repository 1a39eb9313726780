/*
 * Keeps the progress of ProfileRepository.setDeviceProfile across suspensions and re-enters it
 * with this continuation when resumed.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ProfileRepository.setDeviceProfile
public final class SetDeviceProfileResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final ProfileRepository owner;

    public SetDeviceProfileResume(ProfileRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        // Setting the sign bit marks a resumption, so the owner reuses this state and continues
        // from label.
        this.label |= Integer.MIN_VALUE;
        Object result = owner.setDeviceProfile(0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
