package a5;

import java.util.List;

/** Kotlin's EmptyList under the shrunk name the code reads: m is the empty list. */
public final class r_2 {
    public static final List m = kotlin.collections.CollectionsKt.emptyList();

    private r_2() {
    }
}
