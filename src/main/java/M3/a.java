package M3;

import b5.c_2;

/** Kotlin's buildList helpers under the shrunk name the code calls: k() starts a list, c(list) finishes it. */
import java.util.Collections;
import java.util.List;

/** Kotlin's CollectionsKt under the shrunk name the code calls: y is listOf(one item). */
public final class a {
    private a() {
    }

    public static c_2 k() { return new c_2(); }

    public static c_2 c(c_2 builder) { return builder; }
    public static List y(Object element) { return Collections.singletonList(element); }
}
