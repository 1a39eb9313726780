/*
 * Calls BillingRepositoryImpl.confirmPayment with this object between its int and last argument,
 * returning the COROUTINE_SUSPENDED sentinel unchanged or any other outcome wrapped in Z4.h_2.
 */
package app.profile2;

public final class ConfirmPaymentContinuation extends f5.c_2 {
    public BillingRepositoryImpl client;

    public int label;

    public Object result;

    public final BillingRepositoryImpl repository;

    public ConfirmPaymentContinuation(BillingRepositoryImpl $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        // Label turns negative here; for example, 1 | Integer.MIN_VALUE is -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.confirmPayment(0, this, null);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
