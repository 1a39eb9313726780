/*
 * Continuation object for HomeFragment.loadMostRated. invokeSuspend stores the resumed result,
 * sets label's sign bit and re-enters loadMostRated with itself as continuation.
 */
package app.home;

import suspend.ContinuationImpl;

public final class ContinuationMostRated extends ContinuationImpl {

    public HomeFragment savedFragment;
    public Object result;
    public int label;
    public final HomeFragment fragment;

    public ContinuationMostRated(HomeFragment homeFragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return HomeFragment.loadMostRated(fragment, this);
    }
}
