package Z4;

/** Kotlin's Pair under the shrunk name the code builds: m first, n second. */
public final class f_2 {
    public final Object m;
    public final Object n;

    public f_2(Object m, Object n) {
        this.m = m;
        this.n = n;
    }
}
