/*
 * Read-only view over a MutableSharedFlow. collect forwards to the upstream, which must be a
 * ServiceResponseListener or the cast fails, and always returns COROUTINE_SUSPENDED.
 */
package app.flow;

public final class ReadonlySharedFlow implements SharedFlow, Flow {
    public final MutableSharedFlow upstream;

    public ReadonlySharedFlow(MutableSharedFlow mutableSharedFlow) {
        super();
        this.upstream = mutableSharedFlow;
    }

    @Override
    public final Object collect(FlowCollector collector, d5.d_2 continuation) {
        ((ServiceResponseListener) upstream).collect(collector, continuation);
        return e5.a.COROUTINE_SUSPENDED;
    }
}
