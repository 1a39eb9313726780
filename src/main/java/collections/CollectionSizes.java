/*
 * A Collection's real size, or the caller's default for any other Iterable, used as a size hint.
 */
package collections;

import java.util.Collection;

/** Kotlin's collectionSizeOrDefault(). */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
