/*
 * Lists the voucher types, each paired with the lowercase string that getType returns;
 * Voucher.isDefault checks its type field against DEFAULT's string.
 */
package uz.nirvanatv.base.api.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VoucherType {
    DEFAULT("default"),
    DISCOUNT("discount");
    
    private final static EnumEntries<VoucherType> entries = EnumEntriesKt.enumEntries(values());
    private final String type;

    private VoucherType(String str) {
        this.type = str;
    }

    public static EnumEntries<VoucherType> getEntries() {
        return entries;
    }

    public final String getType() {
        return this.type;
    }
}
