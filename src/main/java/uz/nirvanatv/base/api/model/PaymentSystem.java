/*
 * Holds one payment option read from JSON, with Gson annotations mapping the snake_case keys, plus
 * a selection flag that exists only on the client. Each field has a plain getter and setter with
 * no checks, so any value, null included, is stored as given.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PaymentSystem implements Serializable {
    private String description;
    /**
     * Starts as true, and hostedBindingEnabled starts as false, so an object built through the
     * no-argument constructor has these values until a setter or deserialization replaces them.
     * Both are nullable Booleans, so passing null to the setter stores null.
     */
    private Boolean enabled = true;
    private String endpoint;
    @SerializedName("hosted_binding_enabled")
    private Boolean hostedBindingEnabled = false;
    private String icon;
    @SerializedName("merchant_id")
    private String merchantId;
    private String name;
    /**
     * Marked transient, so Gson and Java serialization both skip it, and it reads false again
     * after a round trip.
     */
    private transient boolean isSelected;
    @SerializedName("sub_name")
    private String subName;
    private String type;

    public final String getDescription() {
        return description;
    }

    public final Boolean getEnabled() {
        return enabled;
    }

    public final String getEndpoint() {
        return endpoint;
    }

    public final Boolean getHostedBindingEnabled() {
        return hostedBindingEnabled;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getMerchantId() {
        return merchantId;
    }

    public final String getName() {
        return name;
    }

    public final String getSubName() {
        return subName;
    }

    public final String getType() {
        return type;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setDescription(String value) {
        description = value;
    }

    public final void setEnabled(Boolean value) {
        enabled = value;
    }

    public final void setEndpoint(String value) {
        endpoint = value;
    }

    public final void setHostedBindingEnabled(Boolean value) {
        hostedBindingEnabled = value;
    }

    public final void setIcon(String value) {
        icon = value;
    }

    public final void setMerchantId(String value) {
        merchantId = value;
    }

    public final void setName(String value) {
        name = value;
    }

    public final void setSelected(boolean selected) {
        isSelected = selected;
    }

    public final void setSubName(String value) {
        subName = value;
    }

    public final void setType(String value) {
        type = value;
    }
}
