package com.google.ads.interactivemedia.v3.internal;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import app.subscription.BillingLifecycle;

/**
 * The shrinker's merged billing objects under one name: built with a BillingLifecycle (kind 20) it
 * is the connection listener; built with a ProductQueryBuilder it is the product-details request.
 */
public final class x4_2 implements BillingClientStateListener {
    public final int kind;
    public final BillingLifecycle lifecycle;
    public final queries.ProductQueryBuilder query;

    public x4_2(int kind, BillingLifecycle lifecycle) {
        this.kind = kind;
        this.lifecycle = lifecycle;
        this.query = null;
    }

    public x4_2(queries.ProductQueryBuilder query) {
        this.kind = 0;
        this.lifecycle = null;
        this.query = query;
    }

    /** Once connected, the product ids asked for meanwhile are queried, then the purchases. */
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() != 0) {
            android.util.Log.d("BillingClientLifecycle", "onBillingSetupFinished: " + result.getResponseCode() + " " + result.getDebugMessage());
            return;
        }
        lifecycle.connected = true;
        java.util.List pending = lifecycle.pendingProductIds;
        lifecycle.pendingProductIds = null;
        lifecycle.queryProductDetails(pending != null ? pending : BillingLifecycle.PRODUCT_IDS);
        lifecycle.queryPurchases();
    }

    @Override
    public void onBillingServiceDisconnected() {
        lifecycle.connected = false;
    }
}
