/*
 * Holds one shared read-only empty List, taken from Kotlin's emptyList().
 */
package collections;

import java.util.List;

/** Kotlin's EmptyList: INSTANCE. */
public final class EmptyCollections {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();

    private EmptyCollections() {
    }
}
