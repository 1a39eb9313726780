/*
 * Returns the array element at an index, or null for a null array or an out-of-range index.
 */
package collections;

/** Kotlin's Array.getOrNull. */
public final class ArrayItems {
    private ArrayItems() {
    }

    public static Object getOrNull(int index, Object[] items) {
        return items != null && index >= 0 && index < items.length ? items[index] : null;
    }
}
