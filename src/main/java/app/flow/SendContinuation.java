/*
 * Resumption object for the x4_2 channel's v method. m() keeps the incoming result, sets label's
 * top bit, calls v again with a null argument and this object, and returns v's return value.
 */
package app.flow;

import com.google.ads.interactivemedia.v3.internal.x4_2;

import app.flow2.FlowOwner;

public final class SendContinuation extends f5.c_2 {
    public FlowOwner owner;
    public Object result;
    public int label;
    public final x4_2 channel;

    public SendContinuation(x4_2 channel, d5.d_2 continuation) {
        super(continuation);
        this.channel = channel;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return channel.v(null, this);
    }
}
