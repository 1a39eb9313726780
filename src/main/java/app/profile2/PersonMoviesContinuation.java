/*
 * Calls MovieRepository.getPersonMovies with this object as the fifth argument; count and page are
 * int slots that the shown m leaves untouched.
 */
package app.profile2;

public final class PersonMoviesContinuation extends f5.c_2 {
    public int count;

    public int page;

    public int label;

    public Object result;

    public final MovieRepository repository;

    public PersonMoviesContinuation(MovieRepository $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        // Only the top bit changes, so a label of 1 becomes -2147483647 and stays negative from
        // here on.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.getPersonMovies(0, null, 0, 0, this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
