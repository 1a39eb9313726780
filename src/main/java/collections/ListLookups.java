/*
 * The element at an index, or null for a negative or too-large index.
 */
package collections;

import java.util.List;

/** Kotlin's List.getOrNull. */
public final class ListLookups {
    private ListLookups() {
    }

    public static Object getOrNull(int index, List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
