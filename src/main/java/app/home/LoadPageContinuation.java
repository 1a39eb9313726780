/*
 * Continuation for loadContinueWatching. invokeSuspend stores the resumed value, sets the sign bit
 * of label and calls the method again with index 0, flag false and itself as the continuation.
 */
package app.home;

import suspend.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {

    public HomeFragment savedFragment;
    public int savedIndex;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final HomeFragment fragment;

    public LoadPageContinuation(HomeFragment homeFragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int i2 = HomeFragment.startIndex;
        return this.fragment.loadContinueWatching(0, false, this);
    }
}
