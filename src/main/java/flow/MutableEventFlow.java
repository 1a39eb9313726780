package flow;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

/** A shared flow of events; emit(event) never suspends (it drops the oldest when the buffer is full). */
public final class MutableEventFlow implements SharedFlow<Object> {
    public final MutableSharedFlow<Object> events;

    public MutableEventFlow(MutableSharedFlow<Object> events) {
        this.events = events;
    }

    public void emit(Object event) { events.tryEmit(event); }

    @Override public List<Object> getReplayCache() { return events.getReplayCache(); }

    @Override public Object collect(FlowCollector collector, Continuation continuation) { return events.collect(collector, continuation); }
}
