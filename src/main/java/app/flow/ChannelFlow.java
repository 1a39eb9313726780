/*
 * Flow that collects by passing a FlowCollectorOperator to the wrapped object's v method; the
 * operator wraps the downstream collector and a holder that starts as Symbols.NULL_VALUE.
 */
package app.flow;

import app.flow2.Symbols;

public final class ChannelFlow implements Flow {
    public final io.sentry.internal.debugmeta.c_2 collector;

    public ChannelFlow(io.sentry.internal.debugmeta.c_2 collector) {
        super();
        this.collector = collector;
    }

    @Override
    public final Object collect(FlowCollector collector, d5.d_2 continuation) {
        o5.p_2 lastValue = new o5.p_2();
        lastValue.m = Symbols.NULL_VALUE;
        FlowCollectorOperator operator = new FlowCollectorOperator(this, lastValue, collector);
        Object obj = this.collector.v(operator, continuation);
        e5.a coroutineSingletons = e5.a.COROUTINE_SUSPENDED;
        // COROUTINE_SUSPENDED from v is passed through, and any other result becomes Z4.u_2.a.
        return obj == coroutineSingletons ? obj : Z4.u_2.a;
    }
}
