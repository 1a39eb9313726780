/*
 * Calls MovieRepository.getMostRatedMovies with this object after two int arguments and returns
 * either the COROUTINE_SUSPENDED sentinel or the outcome wrapped in Z4.h_2.
 */
package app.profile2;

public final class MostRatedMoviesContinuation extends f5.c_2 {
    public int label;

    public Object result;

    public final MovieRepository repository;

    public MostRatedMoviesContinuation(MovieRepository $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        // After this step label is negative; for example, 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.getMostRatedMovies(0, 0, this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
