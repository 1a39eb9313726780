package uz.nirvanatv.base.api.model;

import io.sentry.config.a_2;

public enum VoucherType {
    /**
     * Each constant's string is what Voucher.isDefault compares Voucher.type against.
     */
    DEFAULT("default"),
    DISCOUNT("discount");
    
    private final static p7.a_2 entries = a_2.e(values());
    private final String type;

    private VoucherType(String str) {
        this.type = str;
    }

    public static p7.a_2 getEntries() {
        return entries;
    }

    public final String getType() {
        return this.type;
    }
}
