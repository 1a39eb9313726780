/*
 * Resumes ProfileRepository.createProfile after a suspension by storing the delivered value in
 * resumeValue and re-entering the method with this continuation.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ProfileRepository.createProfile
public final class CreateProfileResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final ProfileRepository owner;

    public CreateProfileResume(ProfileRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        // Setting the sign bit of label marks a resumption, so under Kotlin's suspend convention
        // the owner clears it and continues from the saved step.
        this.label |= Integer.MIN_VALUE;
        Object result = owner.createProfile(null, null, null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
