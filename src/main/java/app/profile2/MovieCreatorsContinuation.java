/*
 * Calls MovieRepository.getMovieCreators with this object as the second argument, after recording
 * m's input and flagging label.
 */
package app.profile2;

public final class MovieCreatorsContinuation extends f5.c_2 {
    public int label;

    public Object result;

    public final MovieRepository repository;

    public MovieCreatorsContinuation(MovieRepository $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.getMovieCreators(0, this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        // The suspension sentinel is returned as is; a finished outcome is wrapped in Z4.h_2
        // before it goes back.
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
