/*
 * Calls BillingRepositoryImpl.addCard from m, passing this object as the third argument after
 * storing the value m receives.
 */
package app.profile2;

public final class AddCardContinuation extends f5.c_2 {
    public BillingRepositoryImpl client;

    public int label;

    public Object result;

    public final BillingRepositoryImpl repository;

    public AddCardContinuation(BillingRepositoryImpl $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        // OR-ing in Integer.MIN_VALUE keeps the low bits and makes label negative, so a label of 2
        // becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.addCard(null, null, this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
