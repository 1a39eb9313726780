package collections;

import java.util.List;

/** Kotlin's getOrNull under the name the code calls: the item at index, or null outside the list. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static Object getOrNull(int index, List list) { return index >= 0 && index < list.size() ? list.get(index) : null; }
}
