/*
 * Pool key identified by a size and an array class. Equality and hashing use exactly those two
 * fields, with classes compared by identity. recycle() hands the key to its KeyStrategy's queue,
 * which holds at most 20 keys.
 */
package app.pool;

public final class SizedArrayKey implements Recyclable {

    public final KeyStrategy pool;
    public int size;
    public Class<?> arrayClass;

    public SizedArrayKey(KeyStrategy pool) {
        this.pool = pool;
    }

    @Override
    public void recycle() {
        pool.recycle(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SizedArrayKey) {
            SizedArrayKey other = (SizedArrayKey) o;
            return size == other.size && arrayClass == other.arrayClass;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: size 4 with a null class hashes to 31 * 4 + 0 = 124.
        int result = size;
        result = 31 * result + (arrayClass != null ? arrayClass.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Key{" + "size=" + size + "array=" + arrayClass + '}';
    }
}
