package a5;

import java.util.List;

/** Kotlin's listOf(vararg) under the shrunk name the code calls. */
public final class j {
    private j() {
    }

    public static <T> List<T> Q(T[] elements) { return kotlin.collections.ArraysKt.asList(elements); }
}
