package scheduling;

/** Dispatchers.Default, as the code holds it. */
public final class SchedulerDispatcher {
    public final kotlinx.coroutines.CoroutineDispatcher dispatcher;

    public SchedulerDispatcher(kotlinx.coroutines.CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
