/*
 * Payment-method entry that wraps one saved BillingCard, which SubscriptionAdapter shows as view
 * type 0. Equality and hash delegate to the card, which must be non-null for hashCode.
 */
package app.subscription;

import uz.nirvanatv.app.domain.model.BillingCard;

public final class StoredCardItem implements PaymentMethod {
    public final BillingCard card;

    public StoredCardItem(BillingCard billingCard) {
        this.card = billingCard;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof StoredCardItem) && o5.h_2.a(this.card, ((StoredCardItem) obj).card);
    }

    public final int hashCode() {
        return this.card.hashCode();
    }

    public final String toString() {
        return "StoredCard(card=" + this.card + ")";
    }
}
