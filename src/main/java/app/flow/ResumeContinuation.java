/*
 * Resumption object for FetchTitleCoroutine.collectValue. m() records the result, sets label's top
 * bit and calls collectValue again with this continuation.
 */
package app.flow;

public final class ResumeContinuation extends f5.c_2 {
    public o5.p_2 job;
    public FlowState source;
    public Object value;
    public int label;

	public ResumeContinuation(d5.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object m(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return FetchTitleCoroutine.collectValue(null, this);
    }
}
