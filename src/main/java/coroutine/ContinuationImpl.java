package coroutine;

import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl (a suspend function's state) under the name the code extends. */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
