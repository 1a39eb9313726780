package a5;

/** Kotlin's ArraysKt under the shrunk name the code calls: c0 is indexOf(). */
public final class h_2 {
    private h_2() {
    }

    public static int c0(Object[] array, Object element) { return kotlin.collections.ArraysKt.indexOf(array, element); }
}
