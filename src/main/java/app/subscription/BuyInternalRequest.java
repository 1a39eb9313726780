/*
 * Immutable value that describes a request to buy a subscription group, optionally with a period
 * already chosen. Equality, hash and text form are all built from both fields, so two requests for
 * the same group and the same period compare equal.
 */
package app.subscription;

import uz.nirvanatv.app.domain.model.SubscriptionGroup;

public final class BuyInternalRequest implements BuyAction {
    public final SubscriptionGroup group;
    public final Integer preselectedPeriod;

    public BuyInternalRequest(SubscriptionGroup subscriptionGroup, Integer num) {
        this.group = subscriptionGroup;
        this.preselectedPeriod = num;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuyInternalRequest)) {
            return false;
        }
        BuyInternalRequest buyInternalRequest = (BuyInternalRequest) obj;
        if (!o5.h_2.a(this.group, buyInternalRequest.group)) {
            return false;
        }
        return o5.h_2.a(this.preselectedPeriod, buyInternalRequest.preselectedPeriod);
    }

    /**
     * Calls group.hashCode directly, so group must be non-null, and a null period adds 0. For
     * example, a group hash of 7 and a period of 3 give 7*31+3 = 220.
     */
    public final int hashCode() {
        int iHashCode = this.group.hashCode() * 31;
        Integer num = this.preselectedPeriod;
        return iHashCode + (num == null ? 0 : num.hashCode());
    }

    public final String toString() {
        return "BuyInternal(group=" + this.group + ", preselectedPeriod=" + this.preselectedPeriod + ")";
    }
}
