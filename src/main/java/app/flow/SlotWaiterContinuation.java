/*
 * Resumption object for FetchMovieCoroutine.collectImpl. m() stores the result in value, sets
 * label's top bit and calls collectImpl again with a null collector and this object, then returns
 * COROUTINE_SUSPENDED whatever collectImpl produced.
 */
package app.flow;

import y5.a0_2;

public final class SlotWaiterContinuation extends f5.c_2 {
    public FetchMovieCoroutine owner;
    public FlowCollector collector;
    public SlotSegmentNode segment;
    public a0_2 lock;
    public Object value;
    public int label;
    public final FetchMovieCoroutine channel;

    public SlotWaiterContinuation(FetchMovieCoroutine channel, d5.d_2 continuation) {
        super(continuation);
        this.channel = channel;
    }

    @Override
    public final Object m(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        FetchMovieCoroutine.collectImpl(channel, null, this);
        return e5.a.COROUTINE_SUSPENDED;
    }
}
