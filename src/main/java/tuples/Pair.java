package tuples;

/** Kotlin's Pair as the billing lifecycle builds it. */
public final class Pair extends Z4.f_2 {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
