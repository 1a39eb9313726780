package collections;

import java.util.Collections;
import java.util.List;

/** Kotlin's shared empty list under the name the code uses. */
public final class EmptyItems {
    public static final List EMPTY = Collections.emptyList();
    public static final List instance = EMPTY;

    private EmptyItems() {
    }
}
