/*
 * Resumes ProfileRepository.deleteAccount: the delivered value is kept in resumeValue and the
 * method is called again with this continuation.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ProfileRepository.deleteAccount
public final class DeleteAccountResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final ProfileRepository owner;

    public DeleteAccountResume(ProfileRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.deleteAccount(null, this);
        // The suspension marker is passed up unchanged; any other value is the unboxed outcome and
        // gets wrapped in Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
