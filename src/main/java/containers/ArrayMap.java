package containers;

/** AndroidX's ArrayMap of texts under the name the push service uses (a message's data). */
public final class ArrayMap extends androidx.collection.ArrayMap<String, String> {
    public ArrayMap(int capacity) {
        super(capacity);
    }
}
