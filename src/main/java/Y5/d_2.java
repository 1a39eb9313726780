package Y5;

import java.util.Set;

/** Kotlin's SetsKt under the shrunk name the code calls: B is setOf(vararg). */
public final class d_2 {
    private d_2() {
    }

    public static Set B(Object[] elements) { return kotlin.collections.SetsKt.setOf(elements); }
}
