/*
 * Continuation object that holds a result and a label for FlowOwner.collect; when m is called it
 * stores the value, sets the label's sign bit and calls collect again with itself.
 */
package app.flow2;

import d5.d_2;

import f5.c_2;

public final class ChildContinuation extends c_2 {
    public Object result;

    public int label;

    public final FlowOwner owner;

    public ChildContinuation(FlowOwner flowOwner, d_2 continuation) {
        super(continuation);
        this.owner = flowOwner;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
