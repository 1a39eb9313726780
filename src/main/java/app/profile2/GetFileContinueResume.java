/*
 * Resumes MovieRepository.getFileContinue by storing the incoming value in resumeValue and calling
 * the method again with this object.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.getFileContinue
public final class GetFileContinueResume extends ContinuationImpl {
    /**
     * label is the owner's saved step; its sign bit is set on each resume so the owner reuses this
     * state instead of allocating one.
     */
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public GetFileContinueResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.getFileContinue(0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
