/*
 * Payment-method entry that wraps one BillingPaymentSystem, which SubscriptionAdapter shows as
 * view type 1 with a logo. Equality and hash delegate to the system, which must be non-null for
 * hashCode.
 */
package app.subscription;

import uz.nirvanatv.app.domain.model.BillingPaymentSystem;

public final class WalletItem implements PaymentMethod {
    public final BillingPaymentSystem system;

    public WalletItem(BillingPaymentSystem billingPaymentSystem) {
        this.system = billingPaymentSystem;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof WalletItem) && o5.h_2.a(this.system, ((WalletItem) obj).system);
    }

    public final int hashCode() {
        return this.system.hashCode();
    }

    public final String toString() {
        return "Wallet(system=" + this.system + ")";
    }
}
