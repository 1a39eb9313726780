/*
 * Calls BillingRepositoryImpl.getCards with this object as its only argument, after storing m's
 * input in result and flagging label.
 */
package app.profile2;

public final class CardsContinuation extends f5.c_2 {
    public BillingRepositoryImpl client;

    public int label;

    public Object result;

    public final BillingRepositoryImpl repository;

    public CardsContinuation(BillingRepositoryImpl $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.getCards(this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        // If getCards returns COROUTINE_SUSPENDED, that sentinel goes straight back; otherwise the
        // outcome is wrapped in Z4.h_2.
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
