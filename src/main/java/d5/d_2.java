package d5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Kotlin's Continuation under the shrunk name the code passes; of() views any continuation as one. */
public interface d_2 extends Continuation<Object> {
    static d_2 of(Continuation continuation) {
        if (continuation == null || continuation instanceof d_2) return (d_2) continuation;
        return new d_2() {
            @Override public CoroutineContext getContext() { return continuation.getContext(); }

            @Override public void resumeWith(Object result) { continuation.resumeWith(result); }
        };
    }
}
