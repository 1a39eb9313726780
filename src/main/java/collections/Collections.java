/*
 * Size hint: a Collection's real size, or a fixed 10 for any other Iterable.
 */
package collections;

import java.util.Collection;

/** Kotlin's collectionSizeOrDefault. */
public final class Collections {
    private Collections() {
    }

    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
