/*
 * Value object that names the subscription whose auto-renewal should be switched on. Equality and
 * hash depend only on subscriptionId.
 */
package app.subscription;

import app.text.StringUtil;

public final class EnableAutoRenewAction implements BuyAction {
    public final int subscriptionId;

    public EnableAutoRenewAction(int i) {
        this.subscriptionId = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof EnableAutoRenewAction) && this.subscriptionId == ((EnableAutoRenewAction) obj).subscriptionId;
    }

    public final int hashCode() {
        return Integer.hashCode(this.subscriptionId);
    }

    public final String toString() {
        return StringUtil.appendAndBuild(new StringBuilder("EnableAutoRenew(subscriptionId="), this.subscriptionId, ")");
    }
}
