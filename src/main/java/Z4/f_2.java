package Z4;

/** Kotlin's Pair under the shrunk name the code builds: a first, b second. */
public final class f_2 {
    public final Object a;
    public final Object b;

    public f_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
