package billing;

import android.content.Context;

/** Play Billing's BillingClient.Builder as the billing lifecycle fills it. */
public final class BillingClientBuilder {
    public final Context context;
    public Object listener;
    public Object pendingPurchasesParams;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    /** The extended client serves alternative billing, which this app does not ask for. */
    public boolean useExtendedClient() { return false; }
}
