/*
 * List helpers: plus joins a collection and an iterable into a new list, and getOrNull reads an
 * index with bounds checks.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Kotlin's collection helpers (plus, getOrNull) under the name the code uses. */
public final class ListUtils {
    private ListUtils() {
    }

    public static ArrayList plus(Collection first, Iterable second) {
        // The copy leaves first unchanged; for example, [1, 2] plus [3] gives [1, 2, 3].
        ArrayList result = new ArrayList(first);
        for (Object item : second) {
            result.add(item);
        }
        return result;
    }

    public static Object getOrNull(int index, List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
