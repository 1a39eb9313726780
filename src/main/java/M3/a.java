package M3;

import java.util.Collections;
import java.util.List;

/** Kotlin's CollectionsKt under the shrunk name the code calls: y is listOf(one item). */
public final class a {
    private a() {
    }

    public static List y(Object element) { return Collections.singletonList(element); }
}
