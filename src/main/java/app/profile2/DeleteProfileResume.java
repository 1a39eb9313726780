/*
 * Keeps the progress of ProfileRepository.deleteProfile across suspensions and re-enters it on
 * resume, boxing a finished value into Result.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ProfileRepository.deleteProfile
public final class DeleteProfileResume extends ContinuationImpl {
    /**
     * label holds the owner's current step; its sign bit is raised on each resume so the owner
     * knows to reuse this object.
     */
    public int label;
    public Object resumeValue;
    public final ProfileRepository owner;

    public DeleteProfileResume(ProfileRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.deleteProfile(0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
