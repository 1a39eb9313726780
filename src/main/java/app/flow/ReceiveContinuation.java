/*
 * Resumption object for FlowCollectorOperator.emit. m() saves the result, sets label's top bit,
 * calls emit again with a null value and this object, and returns what emit returns.
 */
package app.flow;

public final class ReceiveContinuation extends f5.c_2 {
    public Object value;
    public int label;
    public final FlowCollectorOperator channel;

    public ReceiveContinuation(FlowCollectorOperator channel, d5.d_2 continuation) {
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
