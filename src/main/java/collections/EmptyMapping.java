/*
 * One shared read-only empty Map, taken once from Kotlin's emptyMap().
 */
package collections;

import java.util.Map;

/** Kotlin's EmptyMap: INSTANCE. */
public final class EmptyMapping {
    public static final Map INSTANCE = kotlin.collections.MapsKt.emptyMap();

    private EmptyMapping() {
    }
}
