/*
 * Carries tag values for an item: a Platform and three strings. The raw strings stay readable
 * through getPlus, getVoucher and isPrimaryRaw, while isPlus, isVoucher and isPrimary each pass
 * their string and "1" to i.a.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import x7.i;

public final class Tags implements Serializable {
    private Platform platform;
    private String plus;
    /**
     * The JSON key is_primary fills a String field, so isPrimaryRaw returns text despite its name,
     * and isPrimary gives the boolean form.
     */
    @SerializedName("is_primary")
    private String isPrimaryRaw;
    private String voucher;

    public final Platform getPlatform() {
        return platform;
    }

    public final String getPlus() {
        return plus;
    }

    public final String getVoucher() {
        return voucher;
    }

    public final boolean isPlus() {
        return i.a(plus, "1");
    }

    public final boolean isPrimary() {
        return i.a(isPrimaryRaw, "1");
    }

    public final String isPrimaryRaw() {
        return isPrimaryRaw;
    }

    public final boolean isVoucher() {
        return i.a(voucher, "1");
    }

    public final void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public final void setPlus(String value) {
        plus = value;
    }

    public final void setPrimaryRaw(String value) {
        isPrimaryRaw = value;
    }

    public final void setVoucher(String value) {
        voucher = value;
    }
}
