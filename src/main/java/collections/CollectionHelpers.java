package collections;

/** Kotlin's asSequence() as the code calls it. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static IterableSequence asSequence(Iterable iterable) { return new IterableSequence(iterable); }
}
