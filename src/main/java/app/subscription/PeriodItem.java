/*
 * Immutable description of one purchasable period option: its length, numeric and display prices,
 * optional full price, package identifiers and currency. SubscriptionAdapter labels period with
 * the months plural and shows displayPrice, plus fullDisplayPrice struck through when it is
 * present. equals, hashCode and toString cover all nine fields.
 */
package app.subscription;

import app.util.Hashing;

public final class PeriodItem {
    public final String displayPrice;
    public final Double fullPrice;
    public final String fullDisplayPrice;
    public final String localizedCurrency;
    public final int packageId;
    public final Integer packageRegionId;
    public final Integer packageRegionOfferId;
    public final int period;
    public final double price;

    /**
     * Arguments come in the order period, price, fullPrice, displayPrice, fullDisplayPrice,
     * packageId, packageRegionId, packageRegionOfferId, localizedCurrency. Neighbouring arguments
     * share types, so swapped values still compile.
     */
    public PeriodItem(int i, double d, Double d3, String str, String str2, int i5, Integer num, Integer num2, String str3) {
        this.period = i;
        this.price = d;
        this.fullPrice = d3;
        this.displayPrice = str;
        this.fullDisplayPrice = str2;
        this.packageId = i5;
        this.packageRegionId = num;
        this.packageRegionOfferId = num2;
        this.localizedCurrency = str3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeriodItem)) {
            return false;
        }
        PeriodItem periodItem = (PeriodItem) obj;
        // Price is compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // which stays consistent with Double.hashCode. Any single differing field makes two items
        // unequal.
        if (this.period != periodItem.period || Double.compare(this.price, periodItem.price) != 0 || !o5.h_2.a(this.fullPrice, periodItem.fullPrice) || !o5.h_2.a(this.displayPrice, periodItem.displayPrice) || !o5.h_2.a(this.fullDisplayPrice, periodItem.fullDisplayPrice) || this.packageId != periodItem.packageId || !o5.h_2.a(this.packageRegionId, periodItem.packageRegionId) || !o5.h_2.a(this.packageRegionOfferId, periodItem.packageRegionOfferId) || !o5.h_2.a(this.localizedCurrency, periodItem.localizedCurrency)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in constructor order, multiplying by 31 between steps and using 0 for
        // null nullable fields. Overflow simply wraps around, which only changes the hash value.
        int iHashCode = Integer.hashCode(this.period) * 31;
        int iHashCode2 = Double.hashCode(this.price);
        int i = (iHashCode + iHashCode2) * 31;
        Double d = this.fullPrice;
        int iG = com.google.ads.interactivemedia.v3.internal.M0_2.g(this.displayPrice, (i + (d == null ? 0 : d.hashCode())) * 31, 31);
        String str = this.fullDisplayPrice;
        int iX = com.google.ads.interactivemedia.v3.internal.M0_2.x(this.packageId, (iG + (str == null ? 0 : str.hashCode())) * 31, 31);
        Integer num = this.packageRegionId;
        int iHashCode3 = (iX + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.packageRegionOfferId;
        int iHashCode4 = (iHashCode3 + (num2 == null ? 0 : num2.hashCode())) * 31;
        String str2 = this.localizedCurrency;
        return iHashCode4 + (str2 != null ? str2.hashCode() : 0);
    }

    /**
     * Renders all nine fields in constructor order, starting like PeriodItem(period=3, price=9.0,
     * fullPrice=null, ...).
     */
    public final String toString() {
        StringBuilder sbSizeBounds = new StringBuilder("PeriodItem(period=");
        sbSizeBounds.append(this.period);
        sbSizeBounds.append(", price=");
        sbSizeBounds.append(this.price);
        sbSizeBounds.append(", fullPrice=");
        sbSizeBounds.append(this.fullPrice);
        sbSizeBounds.append(", displayPrice=");
        sbSizeBounds.append(this.displayPrice);
        sbSizeBounds.append(", fullDisplayPrice=");
        sbSizeBounds.append(this.fullDisplayPrice);
        sbSizeBounds.append(", packageId=");
        sbSizeBounds.append(this.packageId);
        sbSizeBounds.append(", packageRegionId=");
        sbSizeBounds.append(this.packageRegionId);
        sbSizeBounds.append(", packageRegionOfferId=");
        sbSizeBounds.append(this.packageRegionOfferId);
        sbSizeBounds.append(", localizedCurrency=");
        return Hashing.appendAndBuild(sbSizeBounds, this.localizedCurrency, ")");
    }
}
