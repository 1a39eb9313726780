/*
 * Resumes ProfileRepository.postUserData after a suspension, storing the incoming value and
 * re-entering the method with this continuation.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ProfileRepository.postUserData
public final class PostUserDataResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final ProfileRepository owner;

    public PostUserDataResume(ProfileRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.postUserData(null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // The suspension marker passes through unboxed; any other value is the bare Result outcome
        // and is wrapped again.
        return new Result(result);
    }
}
