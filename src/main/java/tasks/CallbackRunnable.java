package tasks;

import billing.BillingClient;
import app.subscription.BillingResponseHandler;

/** Runs when a billing call times out: kind 1 hands the purchases handler the timeout result and no purchases. */
public final class CallbackRunnable implements Runnable {
    public final BillingClient client;
    public final int kind;
    public final BillingResponseHandler handler;

    public CallbackRunnable(BillingClient client, int kind, BillingResponseHandler handler) {
        this.client = client;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.onPurchasesResult(client.timeoutResult(), java.util.Collections.emptyList());
    }
}
