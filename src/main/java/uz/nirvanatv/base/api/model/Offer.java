/*
 * Holds a purchase offer read by Gson: an id, the package_region_id it belongs to, a period, a
 * double cost, and rule and discount strings.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Offer implements Serializable {

    /**
     * The primitive cost, period and id fields default to 0 when their keys are absent, so a
     * missing cost cannot be told apart from a zero cost.
     */
    private double cost;

    /**
     * Discount is a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String discount;

    private int id;

    @SerializedName("package_region_id")
    private int packageRegionId;

    private int period;

    private String rule;

    public final int getId() {
        return this.id;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final int getPackageRegionId() {
        return this.packageRegionId;
    }

    public final void setPackageRegionId(int i) {
        this.packageRegionId = i;
    }

    public final int getPeriod() {
        return this.period;
    }

    public final void setPeriod(int i) {
        this.period = i;
    }

    public final double getCost() {
        return this.cost;
    }

    public final void setCost(double d) {
        this.cost = d;
    }

    public final String getRule() {
        return this.rule;
    }

    public final void setRule(String str) {
        this.rule = str;
    }

    public final String getDiscount() {
        return this.discount;
    }

    public final void setDiscount(String str) {
        this.discount = str;
    }
}
