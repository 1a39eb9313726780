package coroutines;

import kotlin.coroutines.CoroutineContext;

/** A SupervisorJob as the billing lifecycle's scope root. */
public final class RootJob {
    public final CoroutineContext job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
}
