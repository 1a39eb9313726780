/*
 * Calls BillingRepositoryImpl.createPayment, which takes ten arguments, with this object last;
 * before that, m saves its input to result and flags label.
 */
package app.profile2;

public final class CreatePaymentContinuation extends f5.c_2 {
    public BillingRepositoryImpl client;

    public int label;

    public Object result;

    public final BillingRepositoryImpl repository;

    public CreatePaymentContinuation(BillingRepositoryImpl $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.createPayment(0, 0, null, false, false, false, false, null, null, this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        // The sentinel is checked by identity, so a suspended call is never wrapped in Z4.h_2.
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
