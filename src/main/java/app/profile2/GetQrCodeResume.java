/*
 * Resumes AuthRepositoryImpl.getQrCode after a suspension, re-entering it with this object and
 * boxing a completed value into Result.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AuthRepositoryImpl.getQrCode
public final class GetQrCodeResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final AuthRepositoryImpl owner;

    public GetQrCodeResume(AuthRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        // The sign bit of label flags this call as a resumption of the saved step, so the owner
        // does not start a fresh state.
        this.label |= Integer.MIN_VALUE;
        Object result = owner.getQrCode(this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
