package Z4;

/** Kotlin's Pair under the shrunk name the code builds: m the first value, n the second. */
public class f_2 {
    public final Object m;
    public final Object n;

    public f_2(Object first, Object second) {
        this.m = first;
        this.n = second;
    }

    @Override public String toString() { return "(" + m + ", " + n + ")"; }
}
