package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import app.subscription.BillingLifecycle;
import app.subscription.BillingResponseHandler;

/**
 * The Play Billing client as the billing lifecycle calls it, over the real library's client
 * (com.android.billingclient). With no store on the device it answers unavailable.
 */
public class BillingClient {
    public final com.android.billingclient.api.BillingClient client;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public BillingClient(io.sentry.hints.j pendingParams, Context context, BillingLifecycle listener, BillingClientBuilder builder) {
        com.android.billingclient.api.BillingClient.Builder real = com.android.billingclient.api.BillingClient.newBuilder(context)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
        if (listener != null) {
            real.setListener((result, purchases) -> listener.onPurchasesUpdated(new BillingResult(result), purchases));
        }
        this.client = real.build();
    }

    public BillingClient(io.sentry.hints.j pendingParams, Context context, BillingClientBuilder builder) {
        this(pendingParams, context, null, builder);
    }

    public void startConnection(com.android.billingclient.api.BillingClientStateListener listener) { client.startConnection(listener); }

    public D2.f_2 a(Activity activity, D2.d_2 params) { return new D2.f_2(client.launchBillingFlow(activity, params.toReal())); }

    /** Queries the details of the products in the request; the handler gets the found and the unfetched ones. */
    public void queryProductDetailsAsync(com.google.ads.interactivemedia.v3.internal.x4_2 request, BillingResponseHandler handler) {
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (Object item : request.query.productList) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(((ProductParams) item).productId)
                    .setProductType(com.android.billingclient.api.BillingClient.ProductType.SUBS).build());
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), (result, details) -> {
            ArrayList found = new ArrayList();
            ArrayList unfetched = new ArrayList();
            for (Object item : request.query.productList) unfetched.add(((ProductParams) item).productId);
            for (com.android.billingclient.api.ProductDetails detail : details) {
                found.add(new D2.i(detail));
                unfetched.remove(detail.getProductId());
            }
            mainHandler.post(() -> handler.onProductDetailsResult(new D2.f_2(result), new io.sentry.internal.debugmeta.c_2(found, unfetched)));
        });
    }

    /** Queries the subscriptions the user owns; the handler gets them on the main thread. */
    public void queryPurchases(BillingResponseHandler handler, Handler resultHandler) {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(com.android.billingclient.api.BillingClient.ProductType.SUBS).build(),
                (result, purchases) -> resultHandler.post(() -> handler.onPurchasesResult(new D2.f_2(result), purchases)));
    }

    /** Runs work on the executor; if it has not finished after the timeout, it is cancelled and onTimeout runs. */
    public static Future submit(Callable work, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        Future future = executor.submit(work);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    public ExecutorService getExecutor() { return EXECUTOR; }

    /** The result of a call that could not be made: the service is unavailable. */
    public BillingResult unavailableResult() { return new BillingResult(2, "Service unavailable."); }

    /** Timed-out result: the service did not answer in time. */
    public BillingResult timeoutResult() { return new BillingResult(-3, "Timeout communicating with service."); }

    /** The library logs results to its own telemetry; nothing is sent here. */
    public void logResult(int reason, int operation, BillingResult result) { }
}
