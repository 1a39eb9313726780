package collections;

import java.util.List;

/** Kotlin's listOf(vararg) as the code calls it. */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    public static List listOf(Object[] items) { return kotlin.collections.CollectionsKt.listOf(items); }
}
