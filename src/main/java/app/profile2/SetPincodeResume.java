/*
 * Resumes ProfileRepository.setPincode after a suspension, calling it again with this object and
 * boxing a finished value into Result.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ProfileRepository.setPincode
public final class SetPincodeResume extends ContinuationImpl {
    public int label;
    /**
     * loader and tag are slots the owner can fill across a suspension; this class never reads
     * them.
     */
    public ProfileRepository loader;
    public String tag;
    public Object resumeValue;
    public final ProfileRepository owner;

    public SetPincodeResume(ProfileRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.setPincode(null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
