package tuples;

/** Kotlin's Pair (a to b). */
public final class SizePair {
    public final Object first;
    public final Object second;

    public SizePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
