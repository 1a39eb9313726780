/*
 * Calls MovieRepository.getMovieFiles with this object after an int argument, returning the
 * COROUTINE_SUSPENDED sentinel unchanged or wrapping any other outcome in Z4.h_2.
 */
package app.profile2;

public final class MovieFilesContinuation extends f5.c_2 {
    public int label;

    public Object result;

    public final MovieRepository repository;

    public MovieFilesContinuation(MovieRepository $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        // The OR keeps the lower bits, so a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.getMovieFiles(0, this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
