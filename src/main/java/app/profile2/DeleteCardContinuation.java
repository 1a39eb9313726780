/*
 * Calls BillingRepositoryImpl.deleteCard with this object after the int argument, storing m's
 * input in result first.
 */
package app.profile2;

public final class DeleteCardContinuation extends f5.c_2 {
    public BillingRepositoryImpl client;

    public int label;

    public Object result;

    public final BillingRepositoryImpl repository;

    public DeleteCardContinuation(BillingRepositoryImpl $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.deleteCard(0, this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        // A COROUTINE_SUSPENDED outcome is returned as is; anything else, including null, is
        // wrapped in Z4.h_2.
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
