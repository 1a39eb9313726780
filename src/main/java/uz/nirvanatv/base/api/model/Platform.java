/*
 * Lists platform codes: each @SerializedName string names the JSON value that maps to its
 * constant, and the same string is also kept in value for code that needs it as text.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Platform {
    @SerializedName("default")
    DEFAULT("default"),
    @SerializedName("google")
    GOOGLE("google"),
    @SerializedName("mobi")
    MOBI("mobi");

    private static final EnumEntries<Platform> entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    Platform(String value) {
        this.value = value;
    }

    public static EnumEntries<Platform> getEntries() {
        return entries;
    }

    public final String getValue() {
        return value;
    }
}
