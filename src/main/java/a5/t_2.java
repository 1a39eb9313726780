package a5;

import java.util.Set;

/** Kotlin's EmptySet under the shrunk name the code reads: m is the empty set. */
public final class t_2 {
    public static final Set m = kotlin.collections.SetsKt.emptySet();

    private t_2() {
    }
}
