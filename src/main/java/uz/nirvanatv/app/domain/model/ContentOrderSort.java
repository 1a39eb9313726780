/*
 * Lists the two sort orders for content orders, each paired with its lowercase string value,
 * "popular" or "new".
 */
package uz.nirvanatv.app.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ContentOrderSort {
    POPULAR("popular"),
    NEW("new");

    private static final EnumEntries<ContentOrderSort> entries = EnumEntriesKt.enumEntries(values());

    private final String value;

    ContentOrderSort(String value) {
        this.value = value;
    }

    public static EnumEntries<ContentOrderSort> getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
