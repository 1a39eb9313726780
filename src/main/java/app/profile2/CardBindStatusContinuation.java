/*
 * Calls BillingRepositoryImpl.getCardBindStatus, passing this object after the int argument, while
 * result holds the value m was last given.
 */
package app.profile2;

public final class CardBindStatusContinuation extends f5.c_2 {
    public BillingRepositoryImpl client;

    public int label;

    public Object result;

    public final BillingRepositoryImpl repository;

    public CardBindStatusContinuation(BillingRepositoryImpl $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.getCardBindStatus(0, this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        // A suspension is signalled by returning the very COROUTINE_SUSPENDED object, so the test
        // uses == and not equals.
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
