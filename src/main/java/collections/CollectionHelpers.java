package collections;

import java.util.List;

/** Kotlin's getOrNull and asSequence() under the names the code calls. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static Object getOrNull(int index, List list) { return index >= 0 && index < list.size() ? list.get(index) : null; }
    public static IterableSequence asSequence(Iterable iterable) { return new IterableSequence(iterable); }
}
