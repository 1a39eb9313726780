package app.billing;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import billing.BillingClient;
import app.subscription.BillingResponseHandler;

/** The purchases query the billing client runs on its executor; the answer goes to the handler on the main thread. */
public final class WorkTask implements Callable<Object> {
    public final BillingClient client;
    public final BillingResponseHandler handler;

    public WorkTask(BillingClient client, BillingResponseHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public Object call() {
        client.queryPurchases(handler, new Handler(Looper.getMainLooper()));
        return null;
    }
}
