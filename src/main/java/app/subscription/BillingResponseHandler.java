/*
 * Receives product-details and purchases query results and writes successful ones into the
 * lifecycle's flows; only a response code of 0 changes state, and other codes are only logged.
 * Product details are indexed by product id and merged over the current map, so a fetched id
 * replaces its old entry and other ids stay. A purchases result replaces the purchase list
 * outright.
 */
package app.subscription;

import android.util.Log;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BillingResponseHandler {
    public final BillingLifecycle lifecycle;

    public BillingResponseHandler(BillingLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void onProductDetailsResult(D2.f_2 fVar, io.sentry.internal.debugmeta.c_2 c_2Var) {
        BillingLifecycle billingLifecycle = this.lifecycle;
        o5.h_2.e(billingLifecycle, "this$0");
        o5.h_2.e(fVar, "billingResult");
        Log.d("BillingClientLifecycle", "queryProductDetailsAsync: " + fVar.a + " " + fVar.c);

        if (fVar.a == 0) {
            Collection productListCollection = (Collection) c_2Var.n;
            o5.h_2.d(productListCollection, "getProductDetailsList(...)");

            // The computed size is raised to at least 16 before the map is created.
            int mapSize = a5.w_2.I(a5.k_2.S(productListCollection, 10));
            int capacity = mapSize >= 16 ? mapSize : 16;
            LinkedHashMap indexed = new LinkedHashMap(capacity);

            // index the fetched products by their product id
            for (Object element : productListCollection) {
                D2.i details = (D2.i) element;
                // A later element with the same id overwrites the earlier value but keeps the
                // key's first insertion position.
                indexed.put(details.c, element);
            }

            B5.u_2 stateFlow = billingLifecycle.productDetailsFlow;
            Map currentMap = (Map) stateFlow.f();
            o5.h_2.e(currentMap, "<this>");

            // A new map is built rather than changing the current one, so the flow gets a distinct
            // object, e.g. current {a, b} plus fetched {b, c} gives {a, b (new), c}.
            LinkedHashMap merged = new LinkedHashMap(currentMap);
            merged.putAll(indexed);
            stateFlow.g(merged);

            Collection unfetched = (Collection) c_2Var.o;
            o5.h_2.d(unfetched, "getUnfetchedProductList(...)");

            // Unfetched products are only reported; they are not removed from the map.
            if (!unfetched.isEmpty()) {
                io.sentry.android.core.J_2.q("BillingClientLifecycle", "queryProductDetailsAsync: " + unfetched.size() + " product(s) were not fetched");
            }
        }
    }

    public void onPurchasesResult(D2.f_2 fVar, java.util.List purchases) {
        BillingLifecycle billingLifecycle = this.lifecycle;
        o5.h_2.e(billingLifecycle, "this$0");
        o5.h_2.e(fVar, "billingResult");
        o5.h_2.e(purchases, "purchaseList");
        Log.d("BillingClientLifecycle", "queryPurchasesAsync: " + fVar.a + " " + fVar.c);

        if (fVar.a == 0) {
            billingLifecycle.purchasesFlow.g(purchases);
        }
    }
}
