/*
 * Calls BillingRepositoryImpl.activateVoucher from m, after storing m's input in result and
 * setting the top bit of label, with this object as the last argument.
 */
package app.profile2;

public final class ActivateVoucherContinuation extends f5.c_2 {
    public BillingRepositoryImpl client;

    public int label;

    public Object result;

    public final BillingRepositoryImpl repository;

    public ActivateVoucherContinuation(BillingRepositoryImpl $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.activateVoucher(null, this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        // The COROUTINE_SUSPENDED sentinel is returned unchanged and is matched by identity; any
        // other outcome is wrapped in Z4.h_2.
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
