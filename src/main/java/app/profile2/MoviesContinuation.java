/*
 * Calls MovieRepository.getMovies with this object as the second argument; it also carries a raw
 * Map slot, cache, that the shown m neither reads nor writes.
 */
package app.profile2;

import java.util.Map;

public final class MoviesContinuation extends f5.c_2 {
    public Map cache;

    public int label;

    public Object result;

    public final MovieRepository repository;

    public MoviesContinuation(MovieRepository $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.getMovies(null, this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        // Suspension is detected by identity with COROUTINE_SUSPENDED; any other outcome is
        // wrapped in Z4.h_2.
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
