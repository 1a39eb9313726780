/*
 * Resumes MovieRepository.getFileUrl: invokeSuspend keeps the delivered value, sets the sign bit
 * of label and re-enters the method.
 */
package app.profile2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MovieRepository.getFileUrl
public final class GetFileUrlResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final MovieRepository owner;

    public GetFileUrlResume(MovieRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.getFileUrl(0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // The suspension marker goes back unboxed so the caller keeps waiting; a finished value is
        // boxed into Result.
        return new Result(result);
    }
}
