/*
 * Calls MovieRepository.getSlides with this object as the only argument, after saving m's input in
 * result.
 */
package app.profile2;

public final class SlidesContinuation extends f5.c_2 {
    public int label;

    public Object result;

    public final MovieRepository repository;

    public SlidesContinuation(MovieRepository $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.getSlides(this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        // An identity match with COROUTINE_SUSPENDED returns the sentinel itself; anything else is
        // wrapped in Z4.h_2.
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
