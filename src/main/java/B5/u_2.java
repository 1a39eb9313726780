/*
 * Holds one state flow made from the initial value and forwards every MutableStateFlow method to
 * it. As a result, f(), getValue(), g() and setValue() all read and write the same value that
 * collectors observe.
 */
package B5;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** kotlinx's MutableStateFlow under the shrunk name the code reads: f() the value, g(value) sets it. */
public class u_2 implements MutableStateFlow<Object> {
    public final MutableStateFlow<Object> state;

    public u_2(Object initial) {
        this.state = StateFlowKt.MutableStateFlow(initial);
    }

    public final Object f() { return state.getValue(); }

    /**
     * A state flow conflates by equality, so setting a value equal to the current one wakes no
     * collector.
     */
    public final void g(Object value) { state.setValue(value); }

    @Override public Object getValue() { return state.getValue(); }

    @Override public void setValue(Object value) { state.setValue(value); }

    /**
     * Compares with equals, as StateFlow does, not with identity.
     */
    @Override public boolean compareAndSet(Object expect, Object update) { return state.compareAndSet(expect, update); }

    @Override public StateFlow<Integer> getSubscriptionCount() { return state.getSubscriptionCount(); }

    @Override public void resetReplayCache() { state.resetReplayCache(); }

    @Override public boolean tryEmit(Object value) { return state.tryEmit(value); }

    @Override public Object emit(Object value, Continuation continuation) { return state.emit(value, continuation); }

    @Override public List<Object> getReplayCache() { return state.getReplayCache(); }

    /**
     * Collecting a state flow never ends on its own; it stops only when the collecting coroutine
     * is cancelled.
     */
    @Override public Object collect(FlowCollector collector, Continuation continuation) { return state.collect(collector, continuation); }
}
