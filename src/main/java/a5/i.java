package a5;

import java.util.List;

/** Kotlin's CollectionsKt under the shrunk name the code calls: k0 is firstOrNull(). */
public final class i {
    private i() {
    }

    public static Object k0(List list) { return list.isEmpty() ? null : list.get(0); }

    /** getOrNull(index). */
    public static Object f0(int index, List list) { return index >= 0 && index < list.size() ? list.get(index) : null; }

    /** joinToString(separator); the mask marks the defaulted arguments. */
    public static String i0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }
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
