/*
 * Carries one regional price for a package: a numeric cost, currency strings, a discount kept as
 * text, a list of offers, and both the package id and the nested package object. Values pass
 * through getters and setters unchanged.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class RegionPackage implements Serializable {
    /**
     * Cost is a primitive double, so it reads 0.0 when never set, while discount is a String that
     * is never parsed here.
     */
    private double cost;
    private String currency;
    private String discount;
    private int id;
    @SerializedName("localized_currency")
    private String localizedCurrency;
    private ArrayList<Offer> offers;
    @SerializedName("package_id")
    private int packageId;
    /**
     * The JSON key package is a Java keyword and cannot be a field name, so the field is called
     * pkg and this annotation maps the key to it.
     */
    @SerializedName("package")
    private Package pkg;

    public final double getCost() {
        return cost;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getDiscount() {
        return discount;
    }

    public final int getId() {
        return id;
    }

    public final String getLocalizedCurrency() {
        return localizedCurrency;
    }

    public final ArrayList<Offer> getOffers() {
        return offers;
    }

    public final int getPackageId() {
        return packageId;
    }

    public final Package getPkg() {
        return pkg;
    }

    public final void setCost(double value) {
        cost = value;
    }

    public final void setCurrency(String value) {
        currency = value;
    }

    public final void setDiscount(String value) {
        discount = value;
    }

    public final void setId(int value) {
        id = value;
    }

    public final void setLocalizedCurrency(String value) {
        localizedCurrency = value;
    }

    public final void setOffers(ArrayList<Offer> list) {
        offers = list;
    }

    public final void setPackageId(int value) {
        packageId = value;
    }

    public final void setPkg(Package pkg) {
        this.pkg = pkg;
    }
}
