package collections;

import java.util.List;

/** Kotlin's listOf(vararg) under the name the code calls. */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    public static List listOf(Object[] elements) { return kotlin.collections.CollectionsKt.listOf(elements); }
}
