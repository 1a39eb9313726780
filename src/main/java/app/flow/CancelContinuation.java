/*
 * Resumption object for ServiceResponseListener.collect. m() stores the incoming result, sets the
 * top bit of label and calls collect again with a null collector and this object, then returns
 * COROUTINE_SUSPENDED whatever collect produced.
 */
package app.flow;

import y5.a0_2;

public final class CancelContinuation extends f5.c_2 {
    public ServiceResponseListener owner;
    public FlowCollector collector;
    public StateHolder segment;
    public a0_2 lock;
    public Object value;
    public Object result;
    public int label;
	public final ServiceResponseListener channel;

    public CancelContinuation(ServiceResponseListener channel, d5.d_2 continuation) {
        super(continuation);
        this.channel = channel;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.channel.collect(null, this);
        return e5.a.COROUTINE_SUSPENDED;
    }
}
