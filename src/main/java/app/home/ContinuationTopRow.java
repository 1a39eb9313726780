/*
 * Continuation for StoreFlowCollector.emit. invokeSuspend stores the resumed result, sets the sign
 * bit of label and calls emit again with a null value and itself.
 */
package app.home;

import coroutines.Continuation;
import suspend.ContinuationImpl;

public final class ContinuationTopRow extends ContinuationImpl {

    public Object result;
    public int label;
    public final StoreFlowCollector collector;

    public ContinuationTopRow(StoreFlowCollector storeFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = storeFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
