package a5;

import java.util.List;

/** Kotlin's CollectionsKt under the shrunk name the code calls: k0 is firstOrNull(). */
public final class i {
    private i() {
    }

    public static Object k0(List list) { return list.isEmpty() ? null : list.get(0); }
}
