/*
 * Calls MovieRepository.getPerson with this object after an int argument, storing m's input in
 * result and flagging label.
 */
package app.profile2;

public final class PersonContinuation extends f5.c_2 {
    public int label;

    public Object result;

    public final MovieRepository repository;

    public PersonContinuation(MovieRepository $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.getPerson(0, this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        // The suspension sentinel is passed up as is; any other outcome is wrapped in Z4.h_2.
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
