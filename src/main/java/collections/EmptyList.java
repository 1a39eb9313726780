/*
 * One shared empty List from Collections.emptyList(), which rejects changes.
 */
package collections;

import java.util.List;

/** Kotlin's emptyList(). */
public final class EmptyList {
    public static final List INSTANCE = java.util.Collections.emptyList();

    private EmptyList() {
    }
}
