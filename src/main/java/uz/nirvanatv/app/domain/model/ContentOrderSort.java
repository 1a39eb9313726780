package uz.nirvanatv.app.domain.model;

import O3.d_2;

import g5.a;

public enum ContentOrderSort {
    /**
     * These strings are exposed through getValue; this enum has no reverse lookup.
     */
    POPULAR("popular"),
    NEW("new");

    private static final a entries = d_2.l(values());

    private final String value;

    ContentOrderSort(String value) {
        this.value = value;
    }

    public static a getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
