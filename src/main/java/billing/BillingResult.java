package billing;

/** Play Billing's BillingResult as the billing lifecycle reads it: responseCode and debugMessage. */
public final class BillingResult extends D2.f_2 {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(com.android.billingclient.api.BillingResult result) {
        this(result.getResponseCode(), result.getDebugMessage());
    }

    public BillingResult(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
