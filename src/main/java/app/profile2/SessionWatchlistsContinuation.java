/*
 * Calls MovieRepository.getSessionWatchlists with this object as the sole argument and returns
 * either the COROUTINE_SUSPENDED sentinel or the outcome wrapped in Z4.h_2.
 */
package app.profile2;

public final class SessionWatchlistsContinuation extends f5.c_2 {
    public int label;

    public Object result;

    public final MovieRepository repository;

    public SessionWatchlistsContinuation(MovieRepository $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        // Label keeps its low bits and gains the sign bit, so 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.getSessionWatchlists(this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
