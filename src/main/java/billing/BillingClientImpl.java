/*
 * Gives the extended billing client its own type while passing every constructor argument
 * unchanged to BillingClient, so it behaves just like the plain client.
 */
package billing;

import android.content.Context;

import app.subscription.BillingLifecycle;

/** The extended client (alternative billing); built like the plain one. */
public class BillingClientImpl extends BillingClient {
    public BillingClientImpl(io.sentry.hints.j pendingParams, Context context, BillingLifecycle listener, BillingClientBuilder builder) {
        super(pendingParams, context, listener, builder);
    }

    /**
     * With this constructor no listener is set, so purchase updates are not forwarded to a billing
     * lifecycle.
     */
    public BillingClientImpl(io.sentry.hints.j pendingParams, Context context, BillingClientBuilder builder) {
        super(pendingParams, context, builder);
    }
}
