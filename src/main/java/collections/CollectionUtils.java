package collections;

import kotlin.jvm.functions.Function1;

/** Kotlin's joinToString and firstOrNull under the name the push service calls. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * Kotlin's joinToString. defaults is Kotlin's mask of the parameters left at their default
     * (2 prefix, 4 postfix, 8 limit, 16 truncated; the caller's 30 leaves all four), so every
     * element is joined.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        return kotlin.collections.CollectionsKt.joinToString(items, separator, (defaults & 2) != 0 ? "" : prefix,
                (defaults & 4) != 0 ? "" : postfix, -1, "...", transform);
    }

    public static Object firstOrNull(Iterable items) { return kotlin.collections.CollectionsKt.firstOrNull(items); }
}
