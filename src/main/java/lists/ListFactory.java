/*
 * Each call returns a fixed-size, unmodifiable list from Collections.singletonList.
 */
package lists;

import java.util.Collections;
import java.util.List;

/** Kotlin's listOf(one item). */
public final class ListFactory {
    private ListFactory() {
    }

    public static List singletonList(Object item) { return Collections.singletonList(item); }
}
