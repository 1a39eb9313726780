/*
 * Calls BillingRepositoryImpl.changeAutoRenew, passing this object as the fifth argument; besides
 * result and label it carries an int slot, savedId, that the shown m does not touch.
 */
package app.profile2;

public final class ChangeAutoRenewContinuation extends f5.c_2 {
    public BillingRepositoryImpl client;

    public int savedId;

    public int label;

    public Object result;

    public final BillingRepositoryImpl repository;

    public ChangeAutoRenewContinuation(BillingRepositoryImpl $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        // The top bit is set without clearing the others, so a label of 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.changeAutoRenew(0, 0, null, null, this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
