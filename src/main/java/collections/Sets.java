/*
 * Builds a mutable, insertion-ordered set from an array; a duplicate keeps its first position.
 */
package collections;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** Kotlin's setOf(vararg) for Java callers. */
public final class Sets {
    private Sets() {
    }

    public static Set setOf(Object[] items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }
}
