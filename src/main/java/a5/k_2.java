package a5;

import java.util.Collection;

/** Kotlin's CollectionsKt under the shrunk name the code calls: S is collectionSizeOrDefault(). */
public final class k_2 {
    private k_2() {
    }

    public static int S(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
