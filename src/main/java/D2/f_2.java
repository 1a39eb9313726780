package D2;

/** Play Billing's BillingResult under the shrunk name the code reads: a the response code, c the debug message. */
public class f_2 {
    public final int a;
    public final String c;

    public f_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.c = debugMessage;
    }

    public f_2(com.android.billingclient.api.BillingResult result) {
        this(result.getResponseCode(), result.getDebugMessage());
    }
}
