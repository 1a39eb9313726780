/*
 * Calls BillingRepositoryImpl.checkVoucher with this object as the second argument, after saving
 * m's input in result.
 */
package app.profile2;

public final class CheckVoucherContinuation extends f5.c_2 {
    public BillingRepositoryImpl client;

    public int label;

    public Object result;

    public final BillingRepositoryImpl repository;

    public CheckVoucherContinuation(BillingRepositoryImpl $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.checkVoucher(null, this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        // Only an outcome that is not suspended is wrapped in Z4.h_2; the COROUTINE_SUSPENDED
        // sentinel, matched by identity, passes through unchanged.
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
