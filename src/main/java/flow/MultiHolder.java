package flow;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

/** A read-only view of a shared flow (asSharedFlow()); kind 1 is the only one built. */
public final class MultiHolder implements SharedFlow<Object> {
    public final int kind;
    public final MutableEventFlow upstream;

    public MultiHolder(int kind, MutableEventFlow upstream) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override public List<Object> getReplayCache() { return upstream.getReplayCache(); }

    @Override public Object collect(FlowCollector collector, Continuation continuation) { return upstream.collect(collector, continuation); }
}
