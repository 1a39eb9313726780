package util;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.SupervisorKt;

import dispatch.CoroutineScopeImpl;

/** The shrunk helper the dialog builds its scope with: createScope(dispatcher, handler) is CoroutineScope(SupervisorJob() + dispatcher). */
public final class Hashing {
    private Hashing() {
    }

    public static CoroutineScopeImpl createScope(CoroutineContext dispatcher, CoroutineContext handler) {
        return new CoroutineScopeImpl(SupervisorKt.SupervisorJob(null).plus(dispatcher));
    }
}
