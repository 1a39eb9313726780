package a5;

import java.util.List;

/** Kotlin's CollectionsKt under the shrunk name the code calls: Q is listOf(vararg). */
public final class j {
    private j() {
    }

    public static List Q(Object[] elements) { return kotlin.collections.CollectionsKt.listOf(elements); }
}
