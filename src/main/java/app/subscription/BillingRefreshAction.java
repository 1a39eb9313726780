/*
 * A coroutine step with two arguments that calls queryPurchases on the held BillingLifecycle when
 * it runs. f makes a fresh copy through j for the given continuation and runs its m at once, so
 * each call works on its own instance, and m always returns Z4.u_2.a rather than a suspension
 * marker.
 */
package app.subscription;

import kotlin.jvm.functions.Function2;

public final class BillingRefreshAction extends f5.i implements Function2 {
    public final BillingLifecycle lifecycle;

    public BillingRefreshAction(BillingLifecycle billingLifecycle, d5.d_2 dVar) {
        super(2, dVar);
        this.lifecycle = billingLifecycle;
    }

    @Override
    public final d5.d_2 j(d5.d_2 dVar, Object obj) {
        return new BillingRefreshAction(this.lifecycle, dVar);
    }

    @Override
    public final Object f(Object coroutineScope, Object continuation) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) coroutineScope;
        BillingRefreshAction result = (BillingRefreshAction) j((d5.d_2) continuation, scope);
        Object unit = Z4.u_2.a;
        result.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        e5.a coroutineSuspended = e5.a.COROUTINE_SUSPENDED;

        com.google.ads.interactivemedia.v3.impl.x_2.R(obj);

        this.lifecycle.queryPurchases();

        return Z4.u_2.a;
    }
}
