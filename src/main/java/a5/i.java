package a5;

import java.util.List;

/** Kotlin's CollectionsKt under the shrunk name the code calls: k0 is firstOrNull(). */
public final class i {
    private i() {
    }

    public static Object k0(List list) { return list.isEmpty() ? null : list.get(0); }

    /** firstOrNull() of any Iterable. */
    public static Object e0(Iterable iterable) {
        java.util.Iterator it = iterable.iterator();
        return it.hasNext() ? it.next() : null;
    }

    /** contains(). */
    public static boolean a0(Iterable iterable, Object element) { return kotlin.collections.CollectionsKt.contains(iterable, element); }

    /** asSequence(). */
    public static p_2 Z(Iterable iterable) { return new p_2(iterable); }
}
