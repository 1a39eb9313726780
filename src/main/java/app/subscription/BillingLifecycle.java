/*
 * Connects to a billing client at construction and keeps two state flows for the rest of the app.
 * One flow holds product details and starts as an empty mapping. The other holds the current
 * purchase list and starts empty. Each is exposed through a read-only wrapper. The client reports
 * purchase updates back through onPurchasesUpdated, which emits the raw result as an event,
 * updates the purchase list and then starts a refresh coroutine in the object's own scope. Both
 * query methods reach the client only while connected is true; otherwise queryProductDetails parks
 * its cleaned id list in pendingProductIds, while queryPurchases does nothing.
 */
package app.subscription;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.ads.interactivemedia.v3.internal.x4_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import billing.BillingClient;
import billing.BillingClientBuilder;
import billing.BillingClientImpl;
import billing.BillingResult;
import billing.ProductParams;
import billing.ProductParamsBuilder;
import app.billing.WorkTask;
import flow.MultiHolder;
import collections.ArrayHelpers;
import collections.CollectionHelpers;
import collections.CollectionSizes;
import collections.EmptyCollections;
import collections.EmptyMapping;
import collections.IterableSequence;
import contexts.PlayerIntents;
import coroutines.CoroutineLauncher;
import coroutines.Dispatchers;
import coroutines.RootJob;
import flow.FlowFactory;
import flow.MutableEventFlow;
import flow.MutableFlow;
import flow.ReadonlySharedFlow;
import intrinsics.Intrinsics;
import lists.ListFactory;
import queries.ProductQueryBuilder;
import scheduling.SchedulerDispatcher;
import scopes.MainDispatcherLoader;
import scopes.ScopeHolder;
import sequences.FilteredSequence;
import sequences.MappedSequence;
import sequences.SequenceIterator;
import tasks.CallbackRunnable;
import tuples.Pair;

/**
 * Manages communication with Google Play Billing and exposes the list of available
 * in-app subscriptions to the rest of the application.
 */
public final class BillingLifecycle {

    /**
     * The two subscription product ids this class works with, as an immutable list built from a
     * fixed array.
     */
    public static final List PRODUCT_IDS = ArrayHelpers.listOf(new String[]{"uz.nirvanatv.app.sub.31_30", "uz.nirvanatv.app.sub.32_30"});

    /**
     * Coroutine scope for work launched by this object, built in the constructor from a fresh
     * RootJob combined with the main dispatcher's immediate form.
     */
    public final ScopeHolder scope;
    public final BillingClient billingClient;


    /**
     * Latest product details; readers see the empty mapping until a query result is written here.
     */
    public final MutableFlow productDetailsFlow = new MutableFlow(EmptyMapping.INSTANCE);
    /**
     * Read-only view over productDetailsFlow for collectors.
     */
    public final ReadonlySharedFlow productDetailsView = new ReadonlySharedFlow(productDetailsFlow);


    /**
     * Current purchase list; replaced in onPurchasesUpdated on response code 0 or 1, otherwise
     * left as it was.
     */
    public final MutableFlow purchasesFlow = new MutableFlow(EmptyCollections.INSTANCE);
    public final ReadonlySharedFlow purchasesView = new ReadonlySharedFlow(purchasesFlow);


    /**
     * Every purchase update is emitted here as a (result, list) pair, including failures, before
     * purchasesFlow is touched.
     */
    public final MutableEventFlow purchaseEvents = FlowFactory.create(1, 1);
    public final MultiHolder purchaseEventQueue = new MultiHolder(1, purchaseEvents);

    /**
     * Cleaned product ids kept by queryProductDetails when it runs before the client is connected;
     * a later call overwrites any earlier pending list.
     */
    public List pendingProductIds;
    /**
     * Gate for both query methods; while false, queryPurchases does nothing and
     * queryProductDetails only stores its ids.
     */
    public boolean connected;

    /**
     * The client is given the application context rather than the passed context, and this object
     * is registered as its purchase listener.
     */
    public BillingLifecycle(Context context) {
        RootJob job = new RootJob();
        SchedulerDispatcher defaultDispatcher = Dispatchers.DEFAULT;
        scope = CoroutineLauncher.createScope(PlayerIntents.combine(job, MainDispatcherLoader.dispatcher.immediate));
        Context applicationContext = context.getApplicationContext();
        BillingClientBuilder builder = new BillingClientBuilder(applicationContext);
        builder.listener = this;
        builder.pendingPurchasesParams = new io.sentry.hints.j(6);
        // The builder checks run in this order, and each one throws IllegalArgumentException:
        // missing context, missing listener, missing pending-purchases parameters.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if ((BillingLifecycle) builder.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if ((io.sentry.hints.j) builder.pendingPurchasesParams == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        ((io.sentry.hints.j) builder.pendingPurchasesParams).getClass();
        BillingClient client;
        if ((BillingLifecycle) builder.listener != null) {
            io.sentry.hints.j pendingParams = (io.sentry.hints.j) builder.pendingPurchasesParams;
            BillingLifecycle listener = (BillingLifecycle) builder.listener;
            // useExtendedClient decides which client class is built; both get the same
            // pending-purchases parameters, context, listener and builder.
            client = builder.useExtendedClient()
                    ? new BillingClientImpl(pendingParams, applicationContext, listener, builder)
                    : new BillingClient(pendingParams, applicationContext, listener, builder);
        } else {
            io.sentry.hints.j pendingParams = (io.sentry.hints.j) builder.pendingPurchasesParams;
            client = builder.useExtendedClient()
                    ? new BillingClientImpl(pendingParams, applicationContext, builder)
                    : new BillingClient(pendingParams, applicationContext, builder);
        }
        billingClient = client;

        // Started last, after billingClient is assigned, so callbacks from the connection find the
        // field already set.
        billingClient.startConnection(new x4_2(20, this));
    }

    /**
     * Purchase-update callback from the client; billingResult must not be null, while list may be
     * null.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Log.d("BillingClientLifecycle", "onPurchasesUpdated: " + billingResult.responseCode + " " + billingResult.debugMessage);
        Pair event = new Pair(billingResult, list);
        // Emitted before the flow update so event collectors see every result, including those
        // that leave the list unchanged.
        purchaseEvents.emit(event);

        int responseCode = billingResult.responseCode;
        // Code 0 publishes the delivered list, or the empty collection when it is null; code 1
        // clears the list; any other code keeps the previous value.
        if (responseCode == 0) {
            purchasesFlow.setValue(list == null ? EmptyCollections.INSTANCE : list);
        } else if (responseCode == 1) {
            purchasesFlow.setValue(EmptyCollections.INSTANCE);
        }

        // Whatever the response code, a BillingRefreshAction is launched in scope afterwards.
        BillingRefreshAction refresh = new BillingRefreshAction(this, null);
        CoroutineLauncher.launch(scope, null, refresh, 3);
    }


    /**
     * Asks the client for purchases and routes the answer to a new BillingResponseHandler; when
     * not connected it returns without remembering the request.
     */
    public final void queryPurchases() {
        if (connected) {
            BillingResponseHandler handler = new BillingResponseHandler(this);
            BillingClient client = this.billingClient;
            client.getClass();
            // Submitted with a 30000 ms timeout; the callback is delivered on a Handler for the
            // calling thread's Looper when it has one, else on the client's mainHandler.
            if (BillingClient.submit(new WorkTask(client, handler), 30000L, new CallbackRunnable(client, 1, handler),
                    Looper.myLooper() == null ? client.mainHandler : new Handler(Looper.myLooper()), client.getExecutor()) == null) {
                // A null return means the task was not submitted, so an unavailable result is
                // logged and handed to the handler at once instead of waiting for a callback.
                BillingResult result = client.unavailableResult();
                client.logResult(25, 9, result);
                handler.onPurchasesResult(result, com.google.android.gms.internal.play_billing.w_2.q);
            }
        }
    }

    /**
     * Cleans productIds and, if any remain, queries their details as subscriptions, or stores them
     * in pendingProductIds when not yet connected.
     */
    public final void queryProductDetails(List productIds) {
        Intrinsics.checkNotNullParameter(productIds, "productIds");

        // Each id is trimmed, then blanks are dropped, so [" a ", "", "b"] becomes ["a", "b"];
        // input made only of blanks ends in the early return below.
        IterableSequence sequence = CollectionHelpers.asSequence(productIds);
        SubscriptionSelector trimmer = SubscriptionSelector.trimmed;
        MappedSequence mapped = new MappedSequence(sequence, trimmer);

        SubscriptionSelector notEmptyFilter = SubscriptionSelector.notEmpty;
        FilteredSequence filtered = new FilteredSequence(mapped, true, notEmptyFilter);

        Iterator iterator = new SequenceIterator(new SequenceIterator(filtered));
        List ids;
        // Collects the lazy sequence: no element gives the shared empty list, one gives a
        // singleton list, more give a new ArrayList.
        if (!iterator.hasNext()) {
            ids = EmptyCollections.INSTANCE;
        } else {
            Object o1 = iterator.next();
            if (!iterator.hasNext()) {
                ids = ListFactory.singletonList(o1);
            } else {
                ArrayList items = new ArrayList();
                items.add(o1);
                while (iterator.hasNext()) {
                    items.add(iterator.next());
                }
                ids = items;
            }
        }

        if (ids.isEmpty()) {
            return;
        }

        if (connected) {
            ProductQueryBuilder builder = new ProductQueryBuilder();

            // Pre-sized to the id count when it is known, else to 10.
            ArrayList products = new ArrayList(CollectionSizes.sizeOrDefault(ids, 10));
            for (String productId : (List<String>) ids) {
                ProductParamsBuilder paramsBuilder = new ProductParamsBuilder();
                paramsBuilder.productId = productId;
                if (productId == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                products.add(new ProductParams(paramsBuilder));
            }

            if (products.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // Each product is recorded under the type "subs", so all requested products are
            // queried as subscriptions.
            HashSet set = new HashSet();
            for (ProductParams params : (ArrayList<ProductParams>) products) {
                params.getClass();
                set.add("subs");
            }
            if (set.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }

            builder.productList = com.google.android.gms.internal.play_billing.s_2.i(products);
            if (builder.productList == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }


            // The built query is sent asynchronously; results come back to a fresh
            // BillingResponseHandler bound to this object.
            x4_2 request = new x4_2(builder);
            BillingResponseHandler responseHandler = new BillingResponseHandler(this);
            billingClient.queryProductDetailsAsync(request, responseHandler);
        } else {
            // Not connected: keep the cleaned list for later, replacing any list stored before.
            pendingProductIds = ids;
        }
    }
}
