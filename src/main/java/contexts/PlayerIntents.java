package contexts;

import kotlin.coroutines.CoroutineContext;

/** Joins a job and a dispatcher into one coroutine context (job + dispatcher). */
public final class PlayerIntents {
    private PlayerIntents() {
    }

    public static CoroutineContext combine(coroutines.RootJob job, CoroutineContext dispatcher) { return job.job.plus(dispatcher); }
}
