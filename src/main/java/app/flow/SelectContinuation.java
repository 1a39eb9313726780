/*
 * Resumption object for FlowCollectorOperator.emit, with extra owner and result fields. m() stores
 * the result in value, sets label's top bit, calls emit again with a null value and returns what
 * emit returns.
 */
package app.flow;

public final class SelectContinuation extends f5.c_2 {
    public FlowCollectorOperator owner;
    public Object result;
    public Object value;
    public final FlowCollectorOperator channel;
    public int label;

    public SelectContinuation(FlowCollectorOperator channel, d5.d_2 continuation) {
        super(continuation);
        this.channel = channel;
    }

    @Override
    public final Object m(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return channel.emit(null, this);
    }
}
