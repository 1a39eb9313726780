/*
 * Collects the choices for one purchase: region package and offer ids, a period, a promocode,
 * numeric prices and their text forms. It is not a Realm object and has no @SerializedName keys.
 */
package uz.nirvanatv.base.api.model;

import java.io.Serializable;

import x7.i;

public final class SelectedItem implements Serializable {
    /**
     * These numeric fields and promocode are nullable and start as null. The four text fields
     * below start as "", and their setters call i.e before storing.
     */
    private Double fullPrice;
    private Integer packageRegionId;
    private Integer packageRegionOfferId;
    private Integer period;
    private String promocode;
    private Double price;
    /**
     * price and fullPrice hold numbers, while cost and fullCost hold text. Nothing here keeps each
     * pair in step, so a caller that changes one must set the other itself.
     */
    private String convertedCost = "";
    private String cost = "";
    private String fullCost = "";
    private String discount = "";

    public final String getConvertedCost() {
        return convertedCost;
    }

    public final String getCost() {
        return cost;
    }

    public final String getDiscount() {
        return discount;
    }

    public final String getFullCost() {
        return fullCost;
    }

    public final Double getFullPrice() {
        return fullPrice;
    }

    public final Integer getPackageRegionId() {
        return packageRegionId;
    }

    public final Integer getPackageRegionOfferId() {
        return packageRegionOfferId;
    }

    public final Integer getPeriod() {
        return period;
    }

    public final Double getPrice() {
        return price;
    }

    public final String getPromocode() {
        return promocode;
    }

    public final void setConvertedCost(String value) {
        i.e(value, "<set-?>");
        convertedCost = value;
    }

    public final void setCost(String value) {
        i.e(value, "<set-?>");
        cost = value;
    }

    public final void setDiscount(String value) {
        i.e(value, "<set-?>");
        discount = value;
    }

    public final void setFullCost(String value) {
        i.e(value, "<set-?>");
        fullCost = value;
    }

    public final void setFullPrice(Double value) {
        fullPrice = value;
    }

    public final void setPackageRegionId(Integer value) {
        packageRegionId = value;
    }

    public final void setPackageRegionOfferId(Integer value) {
        packageRegionOfferId = value;
    }

    public final void setPeriod(Integer value) {
        period = value;
    }

    public final void setPrice(Double value) {
        price = value;
    }

    public final void setPromocode(String value) {
        promocode = value;
    }
}
