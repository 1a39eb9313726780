package flow;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/** A read-only view of a state flow (asStateFlow()): m is the flow it reads. */
public final class ReadonlySharedFlow implements StateFlow<Object> {
    public final B5.u_2 m;

    public ReadonlySharedFlow(B5.u_2 flow) {
        this.m = flow;
    }

    @Override public Object getValue() { return m.getValue(); }

    @Override public List<Object> getReplayCache() { return m.getReplayCache(); }

    @Override public Object collect(FlowCollector collector, Continuation continuation) { return m.collect(collector, continuation); }
}
