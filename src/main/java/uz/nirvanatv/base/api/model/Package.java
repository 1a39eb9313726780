/*
 * Describes a purchasable package read by Gson. It holds a name, description, currency, an image,
 * a linked service, tags, and value tables keyed by period. Only is_primary and promo_periods use
 * SerializedName, so the other fields read from keys named exactly like them, including
 * convertedPrice and service_id.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;

public final class Package implements Serializable {

    private String convertedPrice;

    private String currency;

    private String description;

    private PackageImage image;

    @SerializedName("is_primary")
    private boolean isPrimary;

    private String name;

    private int period;

    /**
     * Gson turns the JSON object keys into Integer periods and the values into Doubles, and
     * LinkedHashMap keeps them in JSON order. For example, {"1":100.0,"3":270.0} yields key 1 and
     * then key 3.
     */
    private LinkedHashMap<Integer, Double> periods;

    /**
     * Same shape as periods; null when the JSON has no promo_periods.
     */
    @SerializedName("promo_periods")
    private LinkedHashMap<Integer, Double> promoPeriods;

    private Service service;

    private int service_id;

    private Tags tags;

    public final Tags getTags() {
        return this.tags;
    }

    public final void setTags(Tags tags) {
        this.tags = tags;
    }

    public final String getConvertedPrice() {
        return this.convertedPrice;
    }

    public final void setConvertedPrice(String str) {
        this.convertedPrice = str;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final void setCurrency(String str) {
        this.currency = str;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final PackageImage getImage() {
        return this.image;
    }

    public final void setImage(PackageImage packageImage) {
        this.image = packageImage;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final int getPeriod() {
        return this.period;
    }

    public final void setPeriod(int i) {
        this.period = i;
    }

    /**
     * Returns the stored map itself, so changes made through it affect this package.
     */
    public final LinkedHashMap<Integer, Double> getPeriods() {
        return this.periods;
    }

    public final void setPeriods(LinkedHashMap<Integer, Double> linkedHashMap) {
        this.periods = linkedHashMap;
    }

    public final LinkedHashMap<Integer, Double> getPromoPeriods() {
        return this.promoPeriods;
    }

    public final void setPromoPeriods(LinkedHashMap<Integer, Double> linkedHashMap) {
        this.promoPeriods = linkedHashMap;
    }

    public final Service getService() {
        return this.service;
    }

    public final void setService(Service service) {
        this.service = service;
    }

    public final int getService_id() {
        return this.service_id;
    }

    /**
     * The getter isPrimary and the setter setPrimary both work on the is_primary field, which is
     * false when the key is absent.
     */
    public final boolean isPrimary() {
        return this.isPrimary;
    }

    public final void setService_id(int i) {
        this.service_id = i;
    }

    public final void setPrimary(boolean primary) {
        this.isPrimary = primary;
    }
}
