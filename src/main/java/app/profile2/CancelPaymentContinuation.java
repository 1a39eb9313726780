/*
 * Calls BillingRepositoryImpl.cancelPayment with this object as the middle argument, then returns
 * the COROUTINE_SUSPENDED sentinel as is or wraps any other outcome in Z4.h_2.
 */
package app.profile2;

public final class CancelPaymentContinuation extends f5.c_2 {
    public BillingRepositoryImpl client;

    public int label;

    public Object result;

    public final BillingRepositoryImpl repository;

    public CancelPaymentContinuation(BillingRepositoryImpl $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        // Sets the top bit of label before the repository call receives this object, so a label of
        // 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.cancelPayment(0, this, null);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
